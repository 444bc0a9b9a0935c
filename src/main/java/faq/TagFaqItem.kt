/*
 * Draws one FAQ entry whose open or closed state lives only in composition. The whole column is
 * the tap target, so tapping either the question or the open answer toggles it.
 */
package faq

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.Faq

/**
 * One question of a FAQ list: the question in [textColor]; a tap opens or closes its answer,
 * shown in [answerColor] above a divider of the same colour.
 */
@Composable
fun TagFaqItem(faq: Faq, textColor: Color, answerColor: Color) {
    // Keyed on faq, so a different question in this slot starts closed instead of inheriting the
    // previous one's state; a plain remember is not kept across configuration changes.
    var expanded by remember(faq) { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { expanded = !expanded }
            .padding(start = 20.dp, top = 12.dp, end = 20.dp)
    ) {
        // A missing question or answer is drawn as empty text rather than skipped.
        Text(
            text = faq.question.orEmpty(),
            color = textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
        if (expanded) {
            Text(
                text = faq.answer.orEmpty(),
                color = answerColor,
                fontSize = 14.sp,
                modifier = Modifier.padding(top = 8.dp),
            )
        }
        // The divider is drawn whether the entry is open or closed.
        HorizontalDivider(modifier = Modifier.padding(top = 12.dp), color = answerColor)
    }
}

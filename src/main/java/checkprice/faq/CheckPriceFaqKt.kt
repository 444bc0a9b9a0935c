/*
 * Renders a scrollable FAQ screen: a LazyColumn of a title, a highlight card, the FAQ entries and
 * a trailing spacer, with a footer box holding an action button drawn over the bottom of the list.
 * The screen builds a FaqConfig in place and hands it to private LazyListScope extensions, each
 * adding one or more items. The footer's measured size is shared through one MutableState:
 * onSizeChanged writes it and the spacer item reads it, so the last entry can scroll clear of the
 * footer. Tapping the button sends a fixed action string to the optional callback.
 */
@file:JvmName("CheckPriceFaqKt")

package checkprice.faq

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import br.com.dormerix.zonaazul.model.Faq
import br.com.dormerix.zonaazul.model.FaqConfig
import br.com.dormerix.zonaazul.model.FaqHighlight
import br.com.jalravo.ssa.R

import components.CheckBulletText
import components.HtmlText
import components.RoundButton
import components.TextMixedStyle
import faq.TagFaqItem
import theme.AppColors
import theme.AppTheme
import androidx.compose.foundation.lazy.LazyItemScope
import app.ui.input.ListRows

/**
 * Both previews call the screen with default arguments, so callback is null and the button does
 * nothing there.
 */
@Preview(
	name = "Light Mode",
	showBackground = true,
	uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Preview(
	name = "Dark Mode",
	showBackground = true,
	uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
fun CheckPriceFaqScreen(
    modifier: Modifier = Modifier,
    callback: ( (String) -> Unit )? = null
) {

	// Title and highlight strings carry inline tags (br, b, highlight) that HtmlText and
	// TextMixedStyle interpret; FAQ answers use newline and bullet characters for their lists. The
	// config is not remembered, so it is rebuilt on every recomposition.
	val dummyData = FaqConfig(
		title = "Pesquise o veículo<br>antes de <b>comprar</b><br>ou <b>vender</b>",
		highlight = FaqHighlight(
			title = "Relatório completo por apenas:",
			subtitle = "<highlight>R$ 49,90</highlight> no Pix",
			items = listOf(
				"<highlight>PENDÊNCIAS</highlight> e restrições",
				"<highlight>MULTAS</highlight> em aberto",
				"<highlight>DADOS OFICIAIS</highlight> direto do Senatran"
			)
		),
		faq = listOf(
			Faq(
				question = "O que é o Relatório Veicular?",
				answer = "O Relatório Veicular é um serviço oferecido em parceria com a empresa Checkprice, que fornece dados obtidos em tempo real mediante consulta aos bancos de dados do SENATRAN (Secretaria Nacional de Trânsito)."
			),
			Faq(
				question = "Como solicitar o relatório?",
				answer = "Toque no botão abaixo para acessar a página da Checkprice, preencher o formulário e pagar a taxa do serviço via Pix. Feito isso, você vai ter acesso à plataforma 360º para consultar o relatório e regularizar os débitos sinalizados em amarelo."
			),
			Faq(
				question = "Quais dados eu preciso fornecer?",
				answer = "Para gerar o relatório, você precisa informar corretamente:\n • Placa;\n • Renavam;\n • CPF ou CNPJ do proprietário;\n • Informações de contato."
			),
			Faq(
				question = "Quais informações vou receber?",
				answer = "O relatório inclui as seguintes informações do veículo:\n • Valor de mercado (tabelas Fipe e Checkprice);\n • Marca, modelo e versão corretas, além dos dados completos;\n • Pendências;\n • Restrições e bloqueios;\n • Últimos 15 débitos e multas;\n • Alienações;\n • Sinistros;\n • Recall;\n • Aviso e registro de roubo e furto;\n • Bloqueio Renajud;\n • Leilão judicial."
			)
		)
	)

	// Starts at IntSize.Zero, so until the footer is first measured the trailing spacer is only
	// its fixed 40dp.
	val footerSize = remember { mutableStateOf( IntSize.Zero ) }

	// The clip comes before both backgrounds, so the solid fill and the gradient share the rounded
	// top corners; the gradient center and radius are in pixels.
	Box(
        modifier = modifier
            .clip( RoundedCornerShape( topStart = 20.dp, topEnd = 20.dp ) )
            .background( Color( 0xFF00278C ) )
            .background( Brush.radialGradient(
			listOf( Color( 0xFF09B6F3 ), Color( 0x0009B6F3 ) ),
			center = Offset( 900f, 200f ),
			radius = 1000f
		) ),
		contentAlignment = Alignment.TopStart
	) {

		// Item order here is the scroll order, and the spacer must stay last to pad the end of the
		// list.
		LazyColumn {

			addTitleItem( dummyData )
			addHighlightItem( dummyData )
			addFaqListItems( dummyData.faq )
			addSpacerItem( footerSize )

		}

		// Declared after the LazyColumn, so it is drawn on top of the list and pinned to the
		// bottom center.
		Box(
			modifier = Modifier
				.background(
					color = Color( 0xFF00278C ).copy( alpha = 0.8f ),
					shape = RoundedCornerShape( topStart = 100.dp, topEnd = 100.dp )
				)
				.align( Alignment.BottomCenter )
				.onSizeChanged { liveSize ->

					if( ( liveSize.height != footerSize.value.height ) || ( liveSize.width != footerSize.value.width ) ) {
						// The state is written only when width or height differs, so an unchanged
						// size causes no state write.
						footerSize.value = liveSize
					}

				}
		) {

			// The click uses a safe call, so with a null callback the tap is ignored.
			RoundButton(
				modifier = Modifier
					.fillMaxWidth()
					.padding( start = 20.dp, top = 0.dp, end = 20.dp, bottom = 35.dp ),
				enabled = true,
				text = "Solicitar relatório",
				type = "BRAND",
				size = "EXTRA_LARGE",
				onClick = {
					callback?.invoke( "action://checkprice" )
				}
			)

		}

	}

}

/**
 * Image + Title
 */
private fun LazyListScope.addTitleItem( config: FaqConfig ) {
	// Everything in this item renders only if config.title is non-null, except the two images,
	// which always render.
	item {

		// BottomEnd alignment lays the persona image over the bottom-right corner of the column
		// below, so it overlaps the background image instead of stacking after it.
		Box(
			modifier = Modifier
				.padding( start = 20.dp, top = 30.dp, end = 20.dp ),
			contentAlignment = Alignment.BottomEnd
		) {

			Column(
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start
			) {

				// A null title skips the text, leaving only the images in this item.
				config.title?.let {
					HtmlText(
						modifier = Modifier
							.padding( bottom = 16.dp ),
						html = it,
						fontSize = 30.sp,
						lineHeight = 39.sp,
						color = Color.White
					)
				}

				// Background Image
				Image(
					painter = painterResource( R.drawable.faq_checkprice_background ),
					contentDescription = null,
					modifier = Modifier
						.clip( RoundedCornerShape( topStart = 20.dp, topEnd = 20.dp ) )
						.fillMaxWidth(),
					alignment = Alignment.BottomEnd,
					contentScale = ContentScale.FillWidth
				)

			}

			// Persona Image
			Image(
				painter = painterResource( R.drawable.faq_checkprice_persona ),
				contentDescription = null,
				modifier = Modifier
					.width( 177.dp ),
				alignment = Alignment.BottomEnd,
				contentScale = ContentScale.Fit
			)

		}

	}
}

/**
 * Highlight section
 */
private fun LazyListScope.addHighlightItem( config: FaqConfig ) {
	// The outer horizontal padding is applied before the background, so the card is inset 20dp
	// from the edges, while the second padding spaces the content inside the card.
	item {

		// Text Card
		Column(
			modifier = Modifier
				.padding( horizontal = 20.dp )
				.background(
					color = AppTheme.colors.cardBackground,
					shape = RoundedCornerShape( bottomEnd = 20.dp, bottomStart = 20.dp )
				)
				.padding( 20.dp ),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {

			// Each highlight part is checked separately, so a null highlight or any null field
			// just drops that piece.
			config.highlight?.title?.let {
				TextMixedStyle(
					modifier = Modifier
						.padding( bottom = 8.dp ),
					text = it,
					textAlign = TextAlign.Start,
					fontSize = 14.sp,
					lineHeight = 24.sp,
					fontWeight = FontWeight.Normal,
					color = AppTheme.colors.textPrimary,

					highlightFontWeight = FontWeight.Medium
				)
			}

			config.highlight?.subtitle?.let {
				TextMixedStyle(
					modifier = Modifier
						.padding( bottom = 8.dp ),
					text = it,
					textAlign = TextAlign.Start,
					fontSize = 24.sp,
					lineHeight = 24.sp,
					fontWeight = FontWeight.Normal,
					color = AppTheme.colors.textSecondary,

					highlightFontWeight = FontWeight.Bold,
					highlightFontColor = AppTheme.colors.textPrimary,
				)
			}

			config.highlight?.items?.let {
				it.forEachIndexed { index, item ->

					CheckBulletText( item, 14.sp )

					// Dividers go only between bullets: with three items, dividers follow indexes
					// 0 and 1 but not 2. An empty list draws nothing.
					if ( index < ( it.size - 1 ) ) {
						Divider(
							thickness = 1.dp,
							color = AppColors.dividerColor
						)
					}

				}
			}

		}

		// The disclaimer sits outside the card column, below it, and is omitted when null.
		config.highlight?.disclaimer?.let {
			Text(
				text = it,
				modifier = Modifier
					.fillMaxWidth()
					.padding( start = 20.dp, top = 16.dp, end = 20.dp, bottom = 0.dp ),
				color = Color( 0XFFB0C5FB ),
				fontSize = 12.sp,
				fontWeight = FontWeight.Normal,
				textAlign = TextAlign.Center,
				lineHeight = 16.sp
			)
		}

	}
}

/**
 * FAQ List
 */
private fun LazyListScope.addFaqListItems( faqs: List<Faq> ) {
	// The heading and every FAQ entry are composed inside one lazy item, so all entries are
	// composed together rather than one by one; an empty list leaves just the heading.
	item {
		Text(
			text = "Conheça mais sobre o relatório",
			modifier = Modifier
				.padding( start = 20.dp, top = 28.dp, end = 20.dp, bottom = 5.dp ),
			color = Color.White,
			fontSize = 20.sp,
			fontWeight = FontWeight.Normal,
			lineHeight = 30.sp
		)
		faqs.forEach { item ->
            TagFaqItem(
                item,
                Color.White,
                Color( 0xFFB0C5FB )
            )
        }
	}
}

/**
 * Spacer item
 */
private fun LazyListScope.addSpacerItem( height: MutableState<IntSize> ) {
	item {

		// The footer height is stored in pixels, so density converts it to dp before adding it to
		// the fixed margin.
		val density = LocalDensity.current

		// Leaves room below the list for the floating footer button
		Spacer(
			modifier = Modifier
				.height( 40.dp + density.run { height.value.height.toDp() } )
		)

	}
}

/** The price check FAQ's questions as one list item (ComposeListLambda's other variants). */
@JvmName("b")
@Composable
fun faqItem(faq: List<*>, scope: LazyItemScope): Unit? {
    // The list is star-projected and passed through as it is, and the scope parameter is not read;
    // the function always returns Unit, never null, despite the nullable return type.
    ListRows(faq)
    return Unit
}

package app.sheets;

import android.view.View;

import br.com.dormerix.zonaazul.model.Answer;
import br.com.dormerix.zonaazul.model.PollQuestions;

/**
 * Click on one answer of a poll page in QuestionsBottomSheet: the answer is kept for its question,
 * then the next page opens, or after the last page the sheet closes as confirmed.
 */
public final class FormComponents implements View.OnClickListener {

    public final QuestionsBottomSheet sheet;
    public final PollQuestions question;
    public final Answer answer;
    public final int position;
    public final int[] pageIds;
    public final int slot;

    public FormComponents(QuestionsBottomSheet sheet, PollQuestions question, Answer answer, int position,
                          int[] pageIds, int slot) {
        this.sheet = sheet;
        this.question = question;
        this.answer = answer;
        this.position = position;
        this.pageIds = pageIds;
        this.slot = slot;
    }

    @Override
    public void onClick(View view) {
        if (sheet.getAnswers() != null) {
            sheet.getAnswers().put(question, answer);
        }
        // One page a question: pageIds holds a layout for each.
        if (position + 1 < pageIds.length) {
            sheet.getPager().setCurrentItem(position + 1, true);
        } else {
            sheet.setConfirm(true);
            sheet.hide();
        }
    }
}

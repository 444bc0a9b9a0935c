/*
 * Binds poll questions from a QuestionsBottomSheet into rows that have up to two answer buttons.
 * For each position it reads the sheet's current poll list and shows the question. The first
 * answer is shown only when the question has answers, and the second only when it has at least
 * two. Each shown answer gets a FormComponents click handler carrying the sheet, the question, the
 * answer, the row position, the answer ids and the answer index, 0 or 1.
 */
package app.sheets;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.model.Answer;
import br.com.dormerix.zonaazul.model.PollQuestions;

import java.util.List;

import adapters.BaseItemAdapter;
import bindings.PollAnswerItemBinding;

public final class PollAnswerAdapter extends BaseItemAdapter {

    public final int[] answerIds;

    public final QuestionsBottomSheet pollSource;


    /**
     * The same answerIds array is passed to the base adapter and kept for the click handlers.
     */
    public PollAnswerAdapter(int[] answerIds, QuestionsBottomSheet pollSource, Context context) {
        super(context, answerIds, false, true);

        this.answerIds = answerIds;
        this.pollSource = pollSource;
    }

    @Override
    public final void bindItem(int position, View v) {
        PollAnswerItemBinding binding = (PollAnswerItemBinding) DataBindingUtil.getBinding(v);

        // The list is read from the sheet at bind time, so positions index into whatever poll the
        // sheet holds now.
        List<PollQuestions> source = pollSource.getPoll();
        PollQuestions item = source != null ? source.get(position) : null;

        if (binding != null) {
            binding.setQuestion(item);
        }


        List<Answer> items = item != null ? item.getAnswers() : null;

        boolean visible = (items != null && !item.getAnswers().isEmpty());

        if (binding != null) {
            View view2 = binding.firstAnswer;

            if (view2 != null) {
                view2.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }

        if (binding != null) {
            View view2 = binding.secondAnswer;

            // The second answer is hidden first, so a recycled row never keeps one from an earlier
            // question; it is shown again below only if a second answer exists.
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
        }

        if (item != null && visible) {

            Answer firstItem = item.getAnswers().get(0);
            // With a single answer this is null, so a question whose only answer is "Yes" shows
            // just the first button.
            Answer secondItem = item.getAnswers().size() > 1 ? item.getAnswers().get(1) : null;


            if (binding != null) {
                TextView view2 = binding.firstAnswer;

                if (view2 != null) {
                    view2.setText(firstItem.getText());
                }
            }

            if (binding != null) {
                View view2 = binding.firstAnswer;

                if (view2 != null) {
                    view2.setOnClickListener(
                            new FormComponents(pollSource, item, firstItem, position, answerIds, 0)
                    );
                }
            }


            if (binding != null) {
                View view2 = binding.secondAnswer;

                if (view2 != null) {
                    view2.setVisibility(secondItem != null ? View.VISIBLE : View.GONE);
                }
            }

            if (secondItem != null) {

                if (binding != null) {
                    TextView view2 = binding.secondAnswer;

                    if (view2 != null) {
                        view2.setText(secondItem.getText());
                    }
                }

                if (binding != null) {
                    View view2 = binding.secondAnswer;

                    if (view2 != null) {
                        view2.setOnClickListener(
                                new FormComponents(pollSource, item, secondItem, position, answerIds, 1)
                        );
                    }
                }
            }

        }
    }
}

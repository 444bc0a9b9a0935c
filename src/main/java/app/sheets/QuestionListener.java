package app.sheets;

public interface QuestionListener {
    /** The sheet closed with the user's answer: "true", "false", or "dismiss" when closed without one. */
    void onAnswer(String action);
}

package app.sheets;

public interface QuestionListener {
}

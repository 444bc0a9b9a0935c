package app.ui;

/**
 * A piece of parsed markup text: an opening tag ({@link OpenTag}), a closing tag ({@link CloseTag})
 * or plain text ({@link TextItem}).
 */
public abstract class MarkupToken {
}

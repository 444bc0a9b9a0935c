package app.labs;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * The labs screens' Compose content, chosen by kind (1: the animation screen's scaffold), drawn
 * for the activity it was made with.
 */
public final class LabsContentLambda implements Function2 {
    public final Object activity;
    public final int kind;

    public LabsContentLambda(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return AnimationActivity.screenContent((AnimationActivity) activity, (Composer) composer, ((Integer) changed).intValue());
    }
}

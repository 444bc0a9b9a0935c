/*
 * Second empty abstract PreviewParameterProvider base; each subclass supplies the provider's
 * values itself.
 */
package app.core4;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

public abstract class BasePreviewProvider2 implements PreviewParameterProvider {
}

/*
 * Empty abstract base; concrete subclasses must implement PreviewParameterProvider's members.
 */
package app.core4;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

public abstract class PreviewParameterBaseB implements PreviewParameterProvider {
}

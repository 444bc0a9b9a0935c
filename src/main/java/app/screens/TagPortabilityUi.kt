/*
 * Two Compose pieces of a form screen: an email entry form with a submit button pinned to the
 * bottom, and a bordered upload box that shows the state of an attached file. In the form, the
 * Boolean that the text field reports through its selected callback decides whether the button
 * click and the keyboard Done action may pass the typed email to onLinkClicked. The button's
 * measured height is fed back into a spacer at the end of the list. The upload box reads an
 * UploadState and reports the user's choice to onClick as the strings "delete" or "visualize".
 * Every parameter has a default, so both functions render in the light and dark previews.
 */
package app.screens

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.checkout.UploadFailure
import app.checkout.UploadState
import theme.AppColors
import theme.AppTheme
import app.ui.ButtonComponents
import app.ui.CustomComposables
import app.ui.PanelState

import br.com.jalravo.ssa.R

import kotlinx.coroutines.launch

/**
 * Email form whose only output is onLinkClicked, called with the current email text. When the
 * callback is null, submitting does nothing.
 */
@Composable
@Preview(
    name = "Light Mode",
    showBackground = true,
    uiMode = UI_MODE_NIGHT_NO
)
@Preview(
    name = "Dark Mode",
    showBackground = true,
    uiMode = UI_MODE_NIGHT_YES
)
fun FormPortabilityTag(
    paddingValues: PaddingValues = PaddingValues(0.dp),
    onLinkClicked: ((String) -> Unit)? = null
) {

    // Gap below the email field, in dp.
    val fieldPadding = 16.dp
    // Attached to the email field and used by the LaunchedEffect at the end to focus it.
    val focusRequester = remember { FocusRequester() }
    val listState = rememberLazyListState()
    // Pixel size of the bottom button, written by onSizeChanged. It starts at IntSize.Zero, so on
    // the first frame the spacer below only adds 20dp plus the bottom padding.
    val bottomButtonSize = remember { mutableStateOf(IntSize.Zero) }
    // Compared with PanelState.Opened to decide the bottom inset and the button's focusActive
    // flag.
    val isKeyboardVisible by CustomComposables.keyboardAsState()

    // Text typed so far. Both submit paths send this value.
    val email = remember { mutableStateOf("") }
    // Gate shared by the button and the Done action. It starts false, so nothing can be submitted
    // until the text field reports true.
    val buttonEnabled = remember { mutableStateOf(false) }

    // While the keyboard panel is Opened, the navigation-bar bottom padding is dropped and bottom
    // spacing is left to imePadding. Otherwise the navigation-bar height is added before
    // imePadding.
    Box(

        modifier = Modifier
            .padding(paddingValues)
            .padding(bottom = if(isKeyboardVisible == PanelState.Opened) 0.dp else WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
            .imePadding()
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart

    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The list fills the whole Box, so the button drawn later in the same Box overlaps its
            // bottom. The trailing spacer item makes room for it.
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxSize(),
                state = listState
            ) {
                item {
                    // Input is capped at 144 characters. The selected callback is the only writer
                    // of buttonEnabled, so the field alone decides when submitting is allowed.
                    CustomComposables.BasicComposeTextField(
                        modifier = Modifier
                            .padding(bottom = fieldPadding)
                            .semantics { isTraversalGroup = false }
                            .focusRequester(focusRequester),
                        fontSize = 16f,
                        hint = stringResource(R.string.global_form_email_hint),
                        value = email.value,
                        keyboardType = KeyboardType.Email,
                        onKeyboardAction = KeyboardActions(
                            onDone = {
                                if (buttonEnabled.value) {
                                    // Same call the button makes. When buttonEnabled is false,
                                    // Done is silently ignored.
                                    onLinkClicked?.invoke(
                                        email.value,
                                    )
                                }
                            }
                        ),
                        selected = {
                            buttonEnabled.value = it
                        },
                        maxLength = 144,
                        onTextChanged = {
                            email.value = it
                        },
                        readOnly = false
                    )
                }
                // Height is 20dp plus the button height plus the bottom padding from
                // paddingValues. For example, a 150px button at density 3 is 50dp, and with 0dp
                // bottom padding the spacer is 70dp tall. The fixed 50dp width is overridden in
                // effect by fillMaxWidth applied first.
                item {
                    // Keeps the last field clear of the button drawn over the list
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .then(
                                Modifier.size(
                                    width = 50.dp,
                                    height = 20.dp + with(LocalDensity.current) { (bottomButtonSize.value.height.toDp()+ paddingValues.calculateBottomPadding()) }
                                )
                            )
                    )
                }


            }
        }

        // Drawn after the list in the same Box, so it sits on top of the list, aligned to the
        // bottom centre. Every size change writes bottomButtonSize, which recomposes the spacer
        // above. focusActive is also true in preview rendering.
        CustomComposables.NewFormButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .onSizeChanged { size -> bottomButtonSize.value = size },
            text = stringResource(id = R.string.zul_toll_subscribe),
            iconRes = R.color.brand_color,
            focusActive = isKeyboardVisible == PanelState.Opened || LocalInspectionMode.current,
            buttonEnabled = buttonEnabled.value,
            onClick = {
                onLinkClicked?.invoke(email.value)
            }
        )
    }

    // Keyed on Unit, so it runs once each time the form enters composition and is cancelled when
    // it leaves.
    LaunchedEffect(Unit) {
        launch {
            // Waits 100 ms, then focuses the email field through its attached focusRequester.
            kotlinx.coroutines.delay(100)
            focusRequester.requestFocus()
        }
    }
}

/**
 * Fixed-height upload box with a rounded accent border. The background is filled with the accent
 * colour only while a file is attached.
 */
@Composable
@Preview(
    name = "Light Mode",
    showBackground = true,
    uiMode = UI_MODE_NIGHT_NO
)
@Preview(
    name = "Dark Mode",
    showBackground = true,
    uiMode = UI_MODE_NIGHT_YES
)
fun UploadArea(
    uploadState: UploadState = UploadState(),
    selected: Int? = null,
    onClick: ((String) -> Unit)? = null
) {
    // Controls the filled background and whether the Delete/View row is shown.
    val fileAttached = uploadState.hasAttachment
    // True only when the state held in uploadState is an UploadFailure.
    val error = uploadState.state is UploadFailure
    // Logged on every composition of this box.
    Log.i("FORM>", "UploadArea: $selected")
    // The background and the border share the same 20dp corner radius, so the fill stays inside
    // the outline. Inner padding is 20dp on all sides.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(215.dp)
            .then(
                Modifier.background(
                    color = if(fileAttached) {AppTheme.colors.accent} else Color.Transparent,
                    shape = RoundedCornerShape(20.dp)
                )
            )
            .then(
                Modifier.border(
                    width = 1.dp,
                    color = AppTheme.colors.accent,
                    shape = RoundedCornerShape(20.dp)
                )
            )
            .padding(20.dp),
        contentAlignment = Alignment.Center
    ) {
        // When error is true, a 48dp progress indicator replaces the icon, texts and buttons
        // entirely.
        if(error) {
            CircularProgressIndicator(
                modifier = Modifier.size( 48.dp),
                color = AppColors.accent,
                strokeWidth = 4.dp
            )
        } else {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_clip),
                    contentDescription = "Anexar arquivo",
                    modifier = Modifier.size(32.dp),
                    tint = AppTheme.colors.iconTint
                )

                // Shows the file name when present. Otherwise it shows the size limit built from
                // selected; for example, selected = 5 gives "Máximo de 5MB".
                Text(
                    text = uploadState.fileName ?: "Máximo de ${selected}MB",
                    modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                    color = AppTheme.colors.textPrimary,
                    fontSize = 14.sp
                )

                // Shows the file size when present, or the accepted formats otherwise.
                Text(
                    text = uploadState.fileSize ?: "JPG, PNG ou PDF",
                    color = AppTheme.colors.textSecondary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )

                // The action row fades in and out as fileAttached changes instead of appearing
                // abruptly.
                AnimatedVisibility(
                    visible = fileAttached,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // Both buttons use weight 1f, so they split the row width equally with a 12dp
                    // gap between them.
                    Row(
                        modifier = Modifier.padding(top = 30.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.Top

                        ) {
                        // Reports "delete" to onClick. Nothing happens if onClick is null.
                        ButtonComponents.RoundButton(
                            modifier = Modifier.weight(1f),
                            buttonText = "Deletar",
                            buttonStyle = "STATUS_ERROR_STROKE",
                            buttonSize = "SMALL",
                            horizontalPadding = 0.dp,
                            buttonAction = {
                                onClick?.invoke("delete")
                            }
                        )
                        // Reports "visualize" to onClick. The caller tells the two buttons apart
                        // only by these strings.
                        ButtonComponents.RoundButton(
                            modifier = Modifier.weight(1f),
                            buttonText = "Visualizar",
                            buttonStyle = "BRAND_STROKE",
                            buttonSize = "SMALL",
                            horizontalPadding = 0.dp,
                            buttonAction = {
                                onClick?.invoke("visualize")
                            }
                        )


                    }
                }
            }
        }


    }
}

/*
 * Builds the pieces of the OTP request-code flow and registers them as keyed ComposableLambda
 * instances. Four functions take a LazyItemScope and each draws one list row: a spacer, an image,
 * a disclaimer or a progress indicator. The other functions render OTPRequestCodeView or
 * OTPRequestCodeScreen with fixed phone inputs and different flag combinations. The functions keep
 * no state of their own and can be called in any order.
 */
@file:JvmName("OtpRequestCodeComposables")

package app.ui.wrappers

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.labs.IndexedInvoker
import app.ui.compose2.ComposeLambdaDispatcher
import br.com.jalravo.ssa.R
import theme.AppColors
import theme.AppTheme

// Shared composable lambda instances used by the OTP request code list items and previews.
val spacerLambda: ComposableLambda = composableLambdaInstance(-560605337, false, SwitchComposeLambda(2))

/**
 * Each instance is created once at file initialization with false as the tracked flag and its own
 * integer key. All ten keys in this file are distinct.
 */
val imageLambda: ComposableLambda = composableLambdaInstance(-756725108, false, SwitchComposeLambda(3))

val disclaimerLambda: ComposableLambda = composableLambdaInstance(1637716420, false, SwitchComposeLambda(4))

val progressLambda: ComposableLambda = composableLambdaInstance(1698227550, false, SwitchComposeLambda(5))

/**
 * Unlike the four above, the remaining six wrap ComposeLambdaDispatcher with indexes 13 to 18, and
 * they are not assigned in declaration order: formattedScreenLambda, the last one declared, takes
 * 13.
 */
val emptyRequestViewLambda: ComposableLambda =
    composableLambdaInstance(-1419473163, false, ComposeLambdaDispatcher(14))

val phoneFormattedViewLambda: ComposableLambda =
    composableLambdaInstance(-102779938, false, ComposeLambdaDispatcher(15))

val phoneRequestViewLambda: ComposableLambda =
    composableLambdaInstance(2022161811, false, ComposeLambdaDispatcher(16))

val emptyScreenLambda: ComposableLambda =
    composableLambdaInstance(1884489038, false, ComposeLambdaDispatcher(17))

val phoneScreenLambda: ComposableLambda =
    composableLambdaInstance(469627621, false, ComposeLambdaDispatcher(18))

val formattedScreenLambda: ComposableLambda =
    composableLambdaInstance(-919300070, false, ComposeLambdaDispatcher(13))

@Composable
fun disclaimerContent(scope: LazyItemScope) {
    // The text is read from resources, so it follows the device locale. The Text fills the row's
    // width so that TextAlign.Center centers it across the whole row, and the 30 dp bottom padding
    // separates it from the next item.
    val disclaimerText: String = stringResource(R.string.verify_phone_number_disclaimer)

    val modifier1: Modifier = Modifier.fillMaxWidth()

    val modifier2:  Modifier = modifier1.padding(bottom = 30.dp)

    val disclaimerTextSize: TextUnit = 14.sp

    Text(
        text = disclaimerText,
        modifier = modifier2,
        color = AppTheme.colors.textPrimary,
        fontSize = disclaimerTextSize,
        textAlign = TextAlign.Center
    )
}

/**
 * Inserts a fixed 30 dp vertical gap between list items, the same spacing as the bottom padding on
 * the image and disclaimer rows.
 */
@Composable
fun spacerContent(scope: LazyItemScope) = Spacer(
    modifier = Modifier.height(height = 30.dp),
)

/**
 * Both the raw and the formatted phone are supplied and the request-code section is hidden, with
 * the missing-country-prefix flag set. Both click callbacks use IndexedInvoker(15), and the
 * filter-failure callback uses FieldValidationLambda(17).
 */
@Composable
fun phoneScreenContent(): Unit = OTPRequestCodeScreen(
    phone = "+5511999999999",
    phoneFormatted = "(11) 99999-9999",
    isRequestCodeVisible = false,
    isFromContinueRegister = false,
    isFirstPhoneNumberMissingCountryPrefix = true,
    onPhoneNumeberFilterFailed = FieldValidationLambda(17),
    onRequestCodeClicked = IndexedInvoker(15),
    onChangePhoneNumberClicked = IndexedInvoker(15)
)

/**
 * Fills the available space and anchors a column at the top start with 20 dp padding on each side.
 * emptyRequestViewContent and phoneRequestViewContent repeat this same Box and Column shell, so a
 * layout change must be made in all three.
 */
@Composable
fun phoneFormattedViewContent()
{
    val verticalArrangement: Arrangement.Vertical = Arrangement.Top

    val horizontalAlignment: Alignment.Horizontal = Alignment.Start
    
    val padding: Dp = 20.dp

    val modifier: Modifier = Modifier.padding(horizontal = padding)

    val boxModifier: Modifier = Modifier.fillMaxSize()

    val alignment: Alignment = Alignment.TopStart

    Box(modifier = boxModifier, contentAlignment = alignment) {
        Column(modifier, verticalArrangement, horizontalAlignment) {
            // Passes both phone forms, keeps the request section hidden and leaves the prefix flag
            // false.
            OTPRequestCodeView(
                phone = "+5511999999999",
                phoneFormatted = "(11) 99999-9999",
                isRequestCodeVisible = false,
                isFirstPhoneNumberMissingCountryPrefix = false,
                onPhoneNumberFilterFailed = FieldValidationLambda(14)
            )
        }
    }
}

/**
 * Centers a 32 dp spinner in a full-width row. The Box wraps its content, so the 24 dp vertical
 * padding gives the row a height of 32 + 24 + 24 = 80 dp.
 */
@Composable
fun progressContent(scope: LazyItemScope) {
    val alignment: Alignment = Alignment.Center

    val modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 24.dp)

    Box(modifier = modifier, contentAlignment = alignment) {

        CircularProgressIndicator(
            modifier = Modifier.size(32.dp),
            color = AppColors.accent
        )
    }
}

/**
 * Uses the same shell as phoneFormattedViewContent and differs only in the arguments passed to
 * OTPRequestCodeView.
 */
@Composable
fun emptyRequestViewContent()
{
    val verticalArrangement: Arrangement.Vertical = Arrangement.Top

    val horizontalAlignment: Alignment.Horizontal = Alignment.Start
    
    val padding: Dp = 20.dp

    val modifier: Modifier = Modifier.padding(horizontal = padding)

    val boxModifier: Modifier = Modifier.fillMaxSize()

    val alignment: Alignment = Alignment.TopStart

    Box(modifier = boxModifier, contentAlignment = alignment) {
        Column(modifier, verticalArrangement, horizontalAlignment) {
            // An empty phone with no formatted form, the request section shown and the prefix flag
            // false.
            OTPRequestCodeView(
                phone = "",
                phoneFormatted = null,
                isRequestCodeVisible = true,
                isFirstPhoneNumberMissingCountryPrefix = false,
                onPhoneNumberFilterFailed = FieldValidationLambda(16)
            )
        }
    }
}

/**
 * This is the only screen variant here with isFromContinueRegister set to true. The phone argument
 * holds the parenthesized form while phoneFormatted is null.
 */
@Composable
fun formattedScreenContent(): Unit = OTPRequestCodeScreen(
    phone = "(11) 99999-9999",
    phoneFormatted = null,
    isRequestCodeVisible = true,
    isFromContinueRegister = true,
    isFirstPhoneNumberMissingCountryPrefix = true,
    onPhoneNumeberFilterFailed = FieldValidationLambda(13),
    onRequestCodeClicked = IndexedInvoker(15),
    onChangePhoneNumberClicked = IndexedInvoker(15)
)

/**
 * A null contentDescription marks the graphic as decorative, so accessibility services skip it.
 * ContentScale.Fit scales the graphic to the row width without cropping and keeps its aspect
 * ratio.
 */
@Composable
fun imageContent(scope: LazyItemScope) = Image(
    painter = painterResource(id = R.drawable.ic_otp_gfx),
    contentDescription = null,
    modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = (30.dp))
    ,
    contentScale = ContentScale.Fit,
)

/**
 * Shares the view shell with phoneFormattedViewContent and emptyRequestViewContent.
 */
@Composable
fun phoneRequestViewContent()
{
    val verticalArrangement: Arrangement.Vertical = Arrangement.Top

    val horizontalAlignment: Alignment.Horizontal = Alignment.Start
    
    val padding: Dp = 20.dp

    val modifier: Modifier = Modifier.padding(horizontal = padding)

    val boxModifier: Modifier = Modifier.fillMaxSize()

    val alignment: Alignment = Alignment.TopStart

    Box(modifier = boxModifier, contentAlignment = alignment) {
        Column(modifier, verticalArrangement, horizontalAlignment) {
            // Passes the raw phone only, with the request section shown. This is the one view
            // variant that sets the prefix flag to true.
            OTPRequestCodeView(
                phone = "+5511999999999",
                phoneFormatted = null,
                isRequestCodeVisible = true,
                isFirstPhoneNumberMissingCountryPrefix = true,
                onPhoneNumberFilterFailed = FieldValidationLambda(12)
            )
        }
    }
}

/**
 * An empty phone with no formatted form and the request section shown. Both isFromContinueRegister
 * and the prefix flag are false.
 */
@Composable
fun emptyScreenContent(): Unit = OTPRequestCodeScreen(
    phone = "",
    phoneFormatted = null,
    isRequestCodeVisible = true,
    isFromContinueRegister = false,
    isFirstPhoneNumberMissingCountryPrefix = false,
    onPhoneNumeberFilterFailed = FieldValidationLambda(15),
    onRequestCodeClicked = IndexedInvoker(15),
    onChangePhoneNumberClicked = IndexedInvoker(15)
)

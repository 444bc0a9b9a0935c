/*
 * Runs one action on an AccountUserEditActivity, chosen by the tag fixed at construction, and
 * returns Unit for every tag. Tag 0 reads the form into a fresh User and posts a UserUpdateEvent.
 * Tag 1 posts an email recovery request. The other tags dismiss the dialog, continue the flow, go
 * back, or open the account options sheet. The actions share state through the host's isLoading,
 * isDialogVisible and dialogData values and the event fields the host keeps.
 */
package app.otp

import br.com.dormerix.zonaazul.activity.user.AccountUserEditActivity
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.utils.DialogHelper

import app.bus.EventBus
import app.events.EmailRecoveryEvent
import app.events.UserUpdateEvent

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class AccountUserEditAction(val host: AccountUserEditActivity, val tag: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (tag) {
            0 -> {
                // Loading is switched on before the update event is posted, so the screen shows
                // progress while the update is handled.
                host.isLoading.value = true
                host.keyboardController?.hide()
                val updatedUser = host.userForm().values()
                val user = User()
                // Name and email are copied as they are, even when null. Phone and birthdate are
                // copied only after they pass validation.
                user.name = updatedUser.getValue("name") as String?
                user.email = updatedUser.getValue("email") as String?
                val phone = updatedUser.getValue("phoneNumber") as String?
                if (DialogHelper.isValidPhone(phone)) {
                    user.phoneNumber = phone
                }
                // The birthdate is converted from dd/MM/yyyy to yyyy-MM-dd. For example,
                // "15031990" becomes "15/03/1990" and then "1990-03-15".
                var birthdate = updatedUser.getValue("birthdate") as String?
                if (DialogHelper.isValidDate(birthdate, SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()))) {
                    try {
                        // A bare ddMMyyyy value gets its slashes inserted
                        if (birthdate!!.isNotEmpty() && birthdate.length >= 8) {
                            if (birthdate.contains("+55")) {
                                birthdate = birthdate.replace("+55", "")
                            }
                            val builder = StringBuilder()
                            builder.append(birthdate.substring(0, 2)).append("/")
                            builder.append(birthdate.substring(2, 4)).append("/")
                            birthdate = builder.append(birthdate.substring(4)).toString()
                        }
                        val parser: DateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                        var formatted: String? = null
                        try {
                            val date = parser.parse(birthdate)
                            formatted = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                        // If the parse failed, formatted is still null, so the birthdate is set to
                        // null.
                        user.birthdate = formatted
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val event = UserUpdateEvent()
                event.user = user
                // The event is stored on the host before it is posted through app.bus.EventBus.
                host.updateUserEvent = event
                EventBus.instance().post(host.updateUserEvent)
            }
            1 -> {
                host.isDialogVisible.value = false
                host.dialogData.value = null
                host.isLoading.value = true
                // This throws if host.user is null, and the dialog has already been closed by
                // then.
                val userEmail = host.user!!.email
                // The recovery event carries a null first argument and the current user's email.
                host.emailRecoveryEvent = EmailRecoveryEvent(null, userEmail)
                EventBus.instance().post(host.emailRecoveryEvent)
            }
            2 -> {
                host.isDialogVisible.value = false
                host.dialogData.value = null
            }
            3 -> {
                host.isDialogVisible.value = false
                host.dialogData.value = null
                host.user?.email
                // The dialog is cleared before the host continues its flow.
                host.continueFlow()
            }
            4 -> {
                host.isDialogVisible.value = false
                host.dialogData.value = null
            }
            5 -> host.onBackPressedDispatcher.onBackPressed()
            else -> {
                // The keyboard is hidden first so it does not cover the account options bottom
                // sheet.
                host.keyboardController?.hide()
                host.comboAccountOptionsBottomSheet.showIn(host, null)
            }
        }
        return Unit
    }
}

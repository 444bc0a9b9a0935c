package app.payload

/**
 * What a form screen hands on when the user continues, with the form's fields
 * (DispatchLambda's last kind passes it unchanged to the screen's continue callback).
 */
class FormPayload

/*
 * Declares Retrofit endpoints for insurer quotes, insurer forms and a set of action calls.
 * Retrofit builds the implementation from these annotations. Each method only returns a Call,
 * which goes out once the caller executes or enqueues it. Paths have no leading slash, so they
 * resolve against the base URL of the Retrofit instance. A query parameter passed as null is left
 * out of the URL. A null @Body or @Path value makes Retrofit reject the request instead of sending
 * it.
 */
package api

import br.com.dormerix.zonaazul.model.Insurer
import br.com.dormerix.zonaazul.model.InsurerQuoteBody
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.PreferredBank
import br.com.dormerix.zonaazul.model.UploadImage
import br.com.dormerix.zonaazul.model.VehicleDebitRequest
import app.events.InsuranceChatRequestEvent
import br.com.dormerix.zonaazul.model.InsuranceChatRequested
import br.com.dormerix.zonaazul.model.form.FormPorto
import br.com.dormerix.zonaazul.model.form.FormQuote
import br.com.dormerix.zonaazul.model.form.InsuranceQuotation
import br.com.dormerix.zonaazul.model.form.InsuranceQuote
import br.com.dormerix.zonaazul.model.form.InsurerFormAnswersBody
import br.com.dormerix.zonaazul.model.form.InsurerPreCheckout
import br.com.dormerix.zonaazul.model.form.InsurerQuoteSelectBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The calls that ActionEventHandler makes: insurance quotes and forms, and the account actions its
 * request events name (each under actions/, its value or values as query parameters).
 */
interface ActionApi {

    /** The insurers a user can name as their current one (event.InsurerEventHandler sends it). */
    @GET("insurer/insurers")
    fun getInsurers(): Call<List<Insurer>>

    /** The banks offered for direct debit on a pre-checkout (InsurerQuoteSearchBankActivity's BankSearchRequest). */
    @GET("insurer/banks")
    fun getBanks(@Query("preCheckoutId") preCheckoutId: Int?): Call<List<PreferredBank>>

    /** The quotes of a pre-checkout, with their insurer (the direct debit screen's QuoteRequest). */
    @GET("insurer/pre-checkout/{id}/quotes")
    fun getPreCheckoutQuotes(@Path("id") preCheckoutId: Int): Call<List<FormQuote>>

    /** The insurer's card offer for a plate (the card screen's QuoteRequest). */
    @GET("insurer/card-offer")
    fun getCardOffer(@Query("registrationPlate") registrationPlate: String?, @Query("requestId") requestId: String?): Call<FormPorto>

    /** Asks an insurance agent to talk to the user about a vehicle's insurance. */
    @POST("insurer/chat")
    fun requestInsuranceChat(@Body request: InsuranceChatRequestEvent?): Call<InsuranceChatRequested>

    /** Where to upload the PDF of the vehicle's insurance policy (url) and its key (image). */
    @POST("insurer/policy/upload-url")
    fun getPolicyUploadUrl(@Body request: VehicleDebitRequest?): Call<UploadImage>

    /** Hands the uploaded policy (image) over for the vehicle. */
    @POST("insurer/policy/document")
    fun sendPolicy(@Body request: VehicleDebitRequest?, @Query("image") image: String?): Call<Void>

    /**
     * The quote body is written by the converter the Retrofit instance was built with, and the
     * answer is read back as a PaymentMethod.
     */
    @POST("insurer/quote")
    fun requestQuote(@Body body: InsurerQuoteBody?): Call<PaymentMethod>

    /** The quotes of a vehicle model (its price-table code), listed on InsurerQuoteActivity. */
    @GET("insurer/quotation")
    fun getInsuranceQuotation(@Query("fipeCode") fipeCode: String?): Call<InsuranceQuotation>

    /** The pre-checkout of an insurance quote: its payment options (InsurerQuoteActivity). */
    @POST("insurer/pre-checkout")
    fun requestInsurerPreCheckout(@Body quote: InsuranceQuote?, @Query("paymentType") paymentType: String?): Call<InsurerPreCheckout>

    /**
     * The answer is typed Any, so its shape depends on the converter; callers that need fields
     * must read them from whatever object it produced.
     */
    @POST("insurer/quote/select")
    fun selectInsurerQuote(@Body body: InsurerQuoteSelectBody?): Call<Any>

    /**
     * The same InsurerFormAnswersBody type goes to three endpoints: this fixed form path, the
     * direct debit checkout below, and a per-form path that names the form in its URL.
     */
    @POST("insurer/form/answers")
    fun postInsurerFormAnswers(@Body answers: InsurerFormAnswersBody?): Call<Any>

    @POST("insurer/direct-debit/checkout")
    fun sendInsurerFormAnswers(@Body answers: InsurerFormAnswersBody?): Call<Any>

    /**
     * Retrofit URL-encodes formId into the path segment, so a value containing a slash stays one
     * segment rather than adding a level.
     */
    @POST("insurer/form/{formId}/answers")
    fun requestInsurerFormAnswers(@Body answers: InsurerFormAnswersBody?, @Path("formId") formId: String?): Call<Any>

    /**
     * A POST with only query parameters: Retrofit sends an empty request body. A null value drops
     * just its own parameter, so first "a", second null and third "c" give
     * actions/triple?first=a&third=c.
     */
    @POST("actions/triple")
    fun requestTriple(@Query("first") first: String?, @Query("second") second: String?, @Query("third") third: String?): Call<Any>

    /**
     * Unlike the actions around it, this one is a GET with no parameters.
     */
    @GET("actions/empty")
    fun requestEmpty(): Call<Any>

    @GET("actions/message")
    fun requestMessage(): Call<Any>

    /**
     * From here on, each single-value action puts its text in a value query parameter. A null
     * value sends the bare path with no query string.
     */
    @POST("actions/replace-reasons")
    fun replaceReasons(@Query("value") value: String?): Call<Any>

    @POST("actions/request-string-c")
    fun requestStringC(@Query("value") value: String?): Call<Any>

    @POST("actions/lookup-tag")
    fun lookupTag(@Query("value") value: String?): Call<Any>

    @POST("actions/lookup-reasons")
    fun lookupReasons(@Query("value") value: String?): Call<Any>

    @POST("actions/lookup-payment")
    fun lookupPayment(@Query("value") value: String?): Call<Any>

    @POST("actions/request-value")
    fun requestValue(@Query("value") value: String?): Call<Any>

    @POST("actions/send-text")
    fun sendText(@Query("value") value: String?): Call<Any>

    /**
     * The value travels in the URL, not the body, so it is visible wherever request URLs are
     * logged.
     */
    @POST("actions/get-statement")
    fun getStatement(@Query("value") value: String?): Call<Any>

    @POST("actions/send")
    fun send(@Query("value") value: String?): Call<Any>

    @POST("actions/load")
    fun load(@Query("value") value: String?): Call<Any>

    @POST("actions/update")
    fun update(@Query("value") value: String?): Call<Any>

    /**
     * Same rule as the calls above: the endpoint alone decides what the value means, and nothing
     * here checks its format.
     */
    @POST("actions/transfer")
    fun transfer(@Query("value") value: String?): Call<Any>

    @POST("actions/issue")
    fun issue(@Query("value") value: String?): Call<Any>

    @POST("actions/get-history")
    fun getHistory(@Query("value") value: String?): Call<Any>

    @POST("actions/get-key")
    fun getKey(@Query("value") value: String?): Call<Any>

    @POST("actions/send-string-value")
    fun sendStringValue(@Query("value") value: String?): Call<Any>

    /**
     * Because value is nullable, a caller with nothing to send still gets a request to
     * actions/find with no query.
     */
    @POST("actions/find")
    fun find(@Query("value") value: String?): Call<Any>

    @POST("actions/remove")
    fun remove(@Query("value") value: String?): Call<Any>

    @POST("actions/modify")
    fun modify(@Query("value") value: String?): Call<Any>

    @POST("actions/send-string")
    fun sendString(@Query("value") value: String?): Call<Any>

    /**
     * Two-value actions from here on name their parameters first and second. With both null, the
     * request is a bare POST to actions/lookup-pair with an empty body.
     */
    @POST("actions/lookup-pair")
    fun lookupPair(@Query("first") first: String?, @Query("second") second: String?): Call<Any>

    @POST("actions/query")
    fun query(@Query("first") first: String?, @Query("second") second: String?): Call<Any>

    @POST("actions/call-gateway")
    fun callGateway(@Query("first") first: String?, @Query("second") second: String?): Call<Any>

    @POST("actions/get-interval")
    fun getInterval(@Query("first") first: String?, @Query("second") second: String?): Call<Any>

    /**
     * The order of the arguments decides which of them becomes first and which becomes second in
     * the URL.
     */
    @POST("actions/send-batch")
    fun sendBatch(@Query("first") first: String?, @Query("second") second: String?): Call<Any>

    @POST("actions/get-range")
    fun getRange(@Query("first") first: String?, @Query("second") second: String?): Call<Any>

    @POST("actions/fetch")
    fun fetch(@Query("first") first: String?, @Query("second") second: String?): Call<Any>

    @POST("actions/create")
    fun create(@Query("first") first: String?, @Query("second") second: String?): Call<Any>

    @POST("actions/hold")
    fun hold(@Query("first") first: String?, @Query("second") second: String?): Call<Any>

    @POST("actions/queue")
    fun queue(@Query("first") first: String?, @Query("second") second: String?): Call<Any>

    @POST("actions/send-key-value")
    fun sendKeyValue(@Query("first") first: String?, @Query("second") second: String?): Call<Any>

    /**
     * Both values go in the query string, so whatever this sends appears in the request URL rather
     * than in a body.
     */
    @POST("actions/send-email")
    fun sendEmail(@Query("first") first: String?, @Query("second") second: String?): Call<Any>

    /**
     * Unlike the other two-value actions, this one names its parameters name and value.
     */
    @POST("actions/send-name-value")
    fun sendNameValue(@Query("name") name: String?, @Query("value") value: String?): Call<Any>
}

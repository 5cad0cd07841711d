/*
 * Drives a multi-step consultation request form: it holds the chosen service or professional
 * category, the question lists with their answers, and the contact details, and it posts the
 * current step to stepLiveData for the screens to observe. Selecting a service or category resets
 * all question state, and the setters then fill in questions, answers, photos and contact data.
 * advanceStep moves from REQUEST through PROJECT_SPEC, GENERAL_QUESTIONS and CONTACT_DETAILS to
 * REQUEST_RECAP, PUBLISHED and SHOW_ME_PROFESSIONALS, and recapPending lets an edit jump straight
 * back to the recap. parse must run before buildRequest or createUploadIntent, because it stores
 * the project id that both of them assert.
 */
package app.viewmodel2

import android.app.Activity
import retrofit2.Call
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsFacade
import app.base.BaseViewModel
import app.browse.InputType
import app.browse.ProjectType
import app.browse.QuestionType
import app.network.ApiResponse
import app.data.ResponseParser
import app.util.SharedPreferenceHelper
import app.viewmodel.SubmitViewModel
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.online.homify.api.HomifyApi
import com.online.homify.api.HomifyException
import com.online.homify.api.RestCallback
import com.online.homify.app.HomifyApp
import com.online.homify.model.Country
import com.online.homify.model.FreeConsultationAnswerBody
import com.online.homify.model.FreeConsultationContactBody
import com.online.homify.model.FreeConsultationPhotoInUpload
import com.online.homify.model.FreeConsultationProfessionalCategory
import com.online.homify.model.FreeConsultationProject
import com.online.homify.model.FreeConsultationProjectRequestBody
import com.online.homify.model.FreeConsultationQuestion
import com.online.homify.model.FreeConsultationQuestionBody
import com.online.homify.model.FreeConsultationRequestBody
import com.online.homify.model.FreeConsultationUserAnswer
import com.online.homify.model.GeneralQuestionsResponse
import com.online.homify.service.UploadFreeConsultationService
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Currency
import java.util.Locale

/**
 * Implementing ResponseParser means that parsing a question response through this instance also
 * records projectId as a side effect.
 */
class RequestFormViewModel :
    BaseViewModel<Any>(),
    ResponseParser<FreeConsultationQuestion> {

    // ==================== State Fields ====================

    private val answerFlags = arrayListOf<Boolean>()
    /**
     * Its errorLiveData is forwarded into the base errors stream during init.
     */
    internal val requestRepository: SubmitViewModel =
        SubmitViewModel(HomifyApp.appContext())

    val messageLiveData = MutableLiveData<String>()
    /**
     * Values are sent with postValue, so observers receive the new step asynchronously on the main
     * thread.
     */
    val stepLiveData = MutableLiveData<ProjectType>()

    /**
     * When this is non-null, buildRequest returns it unchanged and ignores every current field.
     */
    private var cachedSummary: FreeConsultationRequestBody? = null

    /**
     * Keyed by question id and holding the general-question answers; photo answers hold URI
     * strings in userAnswers.
     */
    val answersLiveData = MutableLiveData<HashMap<Int, FreeConsultationUserAnswer>>()
    /**
     * Holds the same shape of data as answersLiveData, but for the service- or category-specific
     * questions.
     */
    val specAnswersLiveData = MutableLiveData<HashMap<Int, FreeConsultationUserAnswer>>()

    /**
     * When set, collectPhotos returns this list instead of gathering photo URIs from the answers.
     */
    private var photoItems: ArrayList<FreeConsultationPhotoInUpload>? = null
    /**
     * The number of true entries that answerFlags is refilled with when the selection switches to
     * a different id.
     */
    private var answerSlots: Int = 0

    var canEdit = true
    /**
     * It can only be "mobile", "email" or "both", as mapped by setContactMethod.
     */
    var contactMethod = "both"
        private set
    var professionalIds: List<Int>? = null
    var selectedService: FreeConsultationProject? = null
        private set
    var selectedProjectType: FreeConsultationProfessionalCategory? = null
        private set
    /**
     * advanceStep branches on this field rather than on stepLiveData, so a caller must keep it in
     * step with the screen being shown.
     */
    var step: ProjectType? = null
    var generalQuestions: ArrayList<FreeConsultationQuestion>? = null
        private set
    var specQuestions: ArrayList<FreeConsultationQuestion>? = null
        private set
    /**
     * Only parse assigns this, taking it from the response's inquiryRequestId.
     */
    private var projectId: Int? = null

    var firstName: String? = null
        private set
    var lastName: String? = null
        private set
    private var minBudget: Double? = null
    private var maxBudget: Double? = null
    private var summary: String? = null
    var email: String? = null
        private set
    var phone: String? = null
        private set
    var postcode: String? = null
        private set
    var address: String? = null
        private set
    var latitude: Double? = null
        private set
    var longitude: Double? = null
        private set
    var city: String? = null
        private set
    /**
     * While this is true, the next advance from the spec, general or contact step goes to
     * REQUEST_RECAP, clears the flag and skips analytics.
     */
    var recapPending: Boolean = false
    /**
     * This is passed to AnalyticsFacade.setAnalyticsEnabled when the contact step is first left.
     */
    private var consentGiven: Boolean = true
    /**
     * This prefixes the budget answer in buildRequest.
     */
    var currencySymbol = "$"
        private set

    // ==================== Initialization ====================

    init {
        // Every form starts at the REQUEST step.
        stepLiveData.postValue(ProjectType.REQUEST)

        // The currency symbol is only derived from a fresh listing; when the listing is refetched
        // instead, currencySymbol keeps "$" for this instance.
        if (!SharedPreferenceHelper.getInstance().isCountriesListingFresh(HomifyApp.appContext())) {
            loadRemoteData()
        } else {
            loadCurrency()
        }

        errors.addSource(requestRepository.errorLiveData) { errors.value = it }
    }

    // ==================== Public API ====================

    fun buildRequest(): FreeConsultationRequestBody {
        // A summary that was handed in earlier wins over rebuilding, so the recap and the upload
        // send the same body.
        if (cachedSummary != null) return cachedSummary!!

        // Each select method clears the other selection, so at most one of project and
        // professional is non-null; either one requires all four location fields to be set.
        val projectRequest = selectedService?.let { service ->
            FreeConsultationProjectRequestBody(
                service.name!!, service.id, latitude!!, longitude!!, city!!, address!!
            )
        }

        val categoryRequest = selectedProjectType?.let { category ->
            FreeConsultationProjectRequestBody(
                category.name, category.id, latitude!!, longitude!!, city!!, address!!
            )
        }

        // The budget is the answer to the first TEXT question whose first answer type is BUDGET;
        // for example, "500" with the symbol "£" becomes "£ 500".
        val budgetStr = findAnswer(InputType.BUDGET, answersLiveData.value, generalQuestions)

        // The null assertions here throw unless parse has stored a project id and
        // setUserDetails has supplied every contact and location field.
        return FreeConsultationRequestBody(
            inquiryRequestId = projectId!!,
            title = findAnswer(InputType.TITLE, answersLiveData.value, generalQuestions),
            description = findAnswer(InputType.DESCRIBE, answersLiveData.value, generalQuestions),
            budget = budgetStr?.let { "$currencySymbol $it" },
            project = projectRequest,
            professional = categoryRequest,
            user = FreeConsultationContactBody(
                userId = SharedPreferenceHelper.getInstance().getUser(HomifyApp.appContext())?.id,
                firstName = firstName!!,
                lastName = lastName!!,
                summary = summary!!,
                email = email!!,
                minBudget = minBudget!!,
                maxBudget = maxBudget!!,
                location = SharedPreferenceHelper.getInstance().getCountry(HomifyApp.appContext()) ?: "GB",
                postalCode = postcode!!,
                mobileNumber = phone!!,
                areaCode = HomifyApp.getCountryCode(),
                contactMethod = contactMethod
            ),
            formQuestions = specAnswersLiveData.value?.map { (id, answer) ->
                FreeConsultationQuestionBody(
                    id, answer.questionText, answer.questionShortText,
                    answer.questionType,
                    buildAnswerList(id, specAnswersLiveData.value, specQuestions)
                )
            } ?: arrayListOf(),
            generalQuestions = answersLiveData.value?.map { (id, answer) ->
                FreeConsultationQuestionBody(
                    id, answer.questionText, answer.questionShortText,
                    answer.questionType,
                    buildAnswerList(id, answersLiveData.value, generalQuestions)
                )
            } ?: arrayListOf()
        )
    }

    /**
     * The answer flags are refilled only when switching away from a different category, for
     * example from id 3 to id 5 or to null; a first selection leaves them as they are. Every call
     * drops the service and all questions and answers, and it returns whether a category is now
     * chosen.
     */
    fun selectProjectType(category: FreeConsultationProfessionalCategory?): Boolean {
        if (selectedProjectType != null && selectedProjectType!!.id != category?.id) {
            answerFlags.clear()
            repeat(answerSlots) { answerFlags.add(true) }
        }
        selectedProjectType = category
        selectedService = null
        specQuestions = null
        specAnswersLiveData.value = null
        generalQuestions = null
        answersLiveData.value = null
        return category != null
    }

    /**
     * Mirrors selectProjectType for services: switching away from a different service id refills
     * the flags, and every call clears the category and all question state.
     */
    fun selectService(service: FreeConsultationProject?): Boolean {
        if (selectedService != null && selectedService!!.id != service?.id) {
            answerFlags.clear()
            repeat(answerSlots) { answerFlags.add(true) }
        }
        selectedService = service
        selectedProjectType = null
        specQuestions = null
        specAnswersLiveData.value = null
        generalQuestions = null
        answersLiveData.value = null
        return service != null
    }

    /**
     * Stores every value as given, including nulls; buildRequest later asserts most of these
     * fields as non-null.
     */
    fun setUserDetails(
        firstName: String?, lastName: String?, email: String?,
        minBudget: Double?, maxBudget: Double?, summary: String?,
        phone: String?, postcode: String?, address: String?,
        latitude: Double?, longitude: Double?, city: String?,
        consentGiven: Boolean
    ) {
        this.firstName = firstName
        this.lastName = lastName
        this.email = email
        this.minBudget = minBudget
        this.maxBudget = maxBudget
        this.summary = summary
        this.phone = phone
        this.postcode = postcode
        this.address = address
        this.latitude = latitude
        this.longitude = longitude
        this.city = city
        this.consentGiven = consentGiven
    }

    /**
     * A call with animated false leaves the step unchanged, and a null or unknown step does
     * nothing.
     */
    fun advanceStep(animated: Boolean) {
        if (!animated) return

        when (step) {
            ProjectType.REQUEST -> {
                AnalyticsFacade.trackCategoryFilter(selectedTypeName)
                stepLiveData.postValue(ProjectType.PROJECT_SPEC)
            }

            ProjectType.PROJECT_SPEC -> {
                val answers = specAnswersLiveData.value
                // Answer analytics are only sent on the forward pass, not when returning to the
                // recap after an edit.
                if (answers != null && !recapPending) {
                    AnalyticsFacade.trackAnswerSelect(answers.keys)
                }
                stepLiveData.postValue(
                    if (recapPending) {
                        // Resetting the flag here means only one advance is redirected to the
                        // recap.
                        recapPending = false
                        ProjectType.REQUEST_RECAP
                    } else {
                        ProjectType.GENERAL_QUESTIONS
                    }
                )
            }

            ProjectType.GENERAL_QUESTIONS -> {
                val answers = answersLiveData.value
                if (answers != null && !recapPending) {
                    AnalyticsFacade.trackAnswers(answers.keys)
                }
                stepLiveData.postValue(
                    if (recapPending) {
                        recapPending = false
                        ProjectType.REQUEST_RECAP
                    } else {
                        ProjectType.CONTACT_DETAILS
                    }
                )
            }

            // Consent is applied only on the first pass, and this step always leads to the recap.
            ProjectType.CONTACT_DETAILS -> {
                if (!recapPending) {
                    AnalyticsFacade.setAnalyticsEnabled(consentGiven)
                }
                if (recapPending) recapPending = false
                stepLiveData.postValue(ProjectType.REQUEST_RECAP)
            }

            ProjectType.REQUEST_RECAP -> {
                stepLiveData.postValue(ProjectType.PUBLISHED)
            }

            ProjectType.PUBLISHED -> {
                stepLiveData.postValue(ProjectType.SHOW_ME_PROFESSIONALS)
            }

            else -> {}
        }
    }

    /**
     * Looks up professional ids for the current selection; success and failure both post
     * PUBLISHED, so the flow continues either way, and on failure professionalIds keeps its
     * earlier value. When nothing is selected, it publishes straight away.
     */
    fun submitRequest() {
        val callback = object : RestCallback<List<Int>>() {
            override fun onSuccess2(call: Call<List<Int>>?, data: ApiResponse<List<Int>>?) {
                // A null response, or one with a null body, stores null ids.
                @Suppress("UNCHECKED_CAST")
                val ids = data?.body() as List<Int>?
                professionalIds = ids
                stepLiveData.postValue(ProjectType.PUBLISHED)
            }

            override fun onError2(exception: HomifyException) {
                // The base error handling runs before the step moves on.
                super.onError2(exception)
                stepLiveData.postValue(ProjectType.PUBLISHED)
            }
        }

        when {
            // The service is checked first, so its id is used whenever one is selected.
            selectedService != null -> HomifyApi.fetchCategoryIds(selectedService!!.id, callback)
            selectedProjectType != null -> HomifyApi.fetchIds(selectedProjectType!!.id, callback)
            else -> stepLiveData.postValue(ProjectType.PUBLISHED)
        }
    }

    /**
     * Builds the upload intent from the project id, the photos and the request body; it throws if
     * parse has not stored a project id or if buildRequest fails.
     */
    fun createUploadIntent(activity: Activity): Intent =
        UploadFreeConsultationService.createIntent(
            activity, projectId!!, collectPhotos(), buildRequest()
        )

    /**
     * Deserialises the response into GeneralQuestionsResponse using the given type, keeps its
     * inquiryRequestId as projectId, and returns its questions.
     */
    override fun parse(response: JsonElement, type: Type): List<FreeConsultationQuestion?>? {
        val gson = GsonBuilder().serializeNulls().create()
        val parsed: GeneralQuestionsResponse = gson.fromJson(response, type)
        projectId = parsed.inquiryRequestId
        return parsed.questions
    }

    // ==================== Getters ====================

    val selectedTypeId: Int
        get() = when {
            // With nothing selected, the id is 0 and the name below is empty.
            selectedService != null -> selectedService!!.id
            selectedProjectType != null -> selectedProjectType!!.id
            else -> 0
        }

    val selectedTypeName: String
        get() = selectedService?.name ?: selectedProjectType?.name ?: ""

    // ==================== Setters ====================

    fun setGeneralQuestions(
        questions: List<FreeConsultationQuestion>?,
        userAnswers: HashMap<Int, FreeConsultationUserAnswer>
    ) {
        // The existing list is reused and refilled, so the view model keeps its own copy rather
        // than the caller's list; passing null drops it. The answer map is replaced in every case.
        if (questions != null) {
            if (generalQuestions == null) generalQuestions = arrayListOf()
            generalQuestions!!.clear()
            generalQuestions!!.addAll(questions)
        } else {
            generalQuestions = null
        }
        answersLiveData.value = userAnswers
    }

    fun setSpecQuestions(
        questions: List<FreeConsultationQuestion>?,
        userAnswers: HashMap<Int, FreeConsultationUserAnswer>
    ) {
        // Uses the same copy-or-clear rule as setGeneralQuestions, applied to the spec questions.
        if (questions != null) {
            if (specQuestions == null) specQuestions = arrayListOf()
            specQuestions!!.clear()
            specQuestions!!.addAll(questions)
        } else {
            specQuestions = null
        }
        specAnswersLiveData.value = userAnswers
    }

    fun setPhotosAndSummary(
        photos: ArrayList<FreeConsultationPhotoInUpload>?,
        summary: FreeConsultationRequestBody?
    ) {
        // Both values override the computed ones in collectPhotos and buildRequest until they are
        // replaced, and passing null restores the computation.
        photoItems = photos
        cachedSummary = summary
    }

    /**
     * Only the summary is cleared; photoItems keeps overriding the gathered photos.
     */
    fun clearSummary() {
        cachedSummary = null
    }

    fun clearAnswerFlag(index: Int) {
        // An index beyond the list is ignored, because the list may still be empty before the
        // first selection change.
        if (index < answerFlags.size) {
            answerFlags[index] = false
        }
    }

    /**
     * Indices beyond the list read as false, so every answer reads as disabled until a selection
     * change fills the flags.
     */
    fun isAnswerEnabled(index: Int): Boolean =
        if (index < answerFlags.size) answerFlags[index] else false

    fun setContactMethod(method: Int) {
        // For example, 1 gives "mobile", 2 gives "email", and 0 or any other value gives "both".
        contactMethod = when (method) {
            1 -> "mobile"
            2 -> "email"
            else -> "both"
        }
    }

    /**
     * The new count takes effect only at the next selection change.
     */
    fun setAnswerSlots(count: Int) {
        answerSlots = count
    }

    // ==================== Internal Methods ====================

    // Currency symbol of the stored country, falling back to GB / English
    private fun loadCurrency() {
        val countries = SharedPreferenceHelper.getInstance()
            .getCountriesListing(HomifyApp.appContext())
        val countryCode =
            (SharedPreferenceHelper.getInstance()
                .getCountry(HomifyApp.appContext()) ?: "gb").lowercase()

        // Codes are compared in lowercase, so a stored "DE" matches a listing code of "de".
        val match = countries?.firstOrNull { it.code?.lowercase() == countryCode }
            ?: Country("gb", "en")

        // The symbol is rendered for the default display locale, for example "£" for the GB
        // fallback under an English locale.
        currencySymbol = Currency.getInstance(
            Locale(match.locale ?: "en", match.code ?: "gb")
        )?.symbol ?: "$"
    }

    /**
     * The callback only saves the listing to preferences and does not update this view model.
     */
    private fun loadRemoteData() {
        HomifyApi.fetchAll(SaveProfessionalsCallback())
    }

    /**
     * Photo URIs from the general answers come first, then those from the spec answers, and each
     * URI becomes one upload item tagged with its question id. For example, two URIs on general
     * question 7 and one on spec question 12 give three items, with those of question 7 first.
     */
    private fun collectPhotos(): ArrayList<FreeConsultationPhotoInUpload> {
        if (photoItems != null) return photoItems!!

        val photos = arrayListOf<FreeConsultationPhotoInUpload>()
        val photoAnswers = answersLiveData.value?.filterValues {
            QuestionType.fromLabel(it.questionType) == QuestionType.PHOTO
        }
        photoAnswers?.forEach { (questionId, answer) ->
            answer.userAnswers.forEach { uri ->
                photos += FreeConsultationPhotoInUpload(Uri.parse(uri), questionId)
            }
        }
        val specPhotoAnswers = specAnswersLiveData.value?.filterValues {
            QuestionType.fromLabel(it.questionType) == QuestionType.PHOTO
        }
        specPhotoAnswers?.forEach { (questionId, answer) ->
            answer.userAnswers.forEach { uri ->
                photos += FreeConsultationPhotoInUpload(Uri.parse(uri), questionId)
            }
        }
        return photos
    }

    /**
     * Throws if the question id is missing from either the questions or the answers. A photo
     * answer yields one body per URI, each carrying the question's first predefined answer id and
     * empty text; the images themselves travel separately through collectPhotos.
     */
    private fun buildAnswerList(
        questionId: Int,
        answers: HashMap<Int, FreeConsultationUserAnswer>?,
        questions: List<FreeConsultationQuestion?>?
    ): List<FreeConsultationAnswerBody> {
        val question = questions?.firstOrNull { it!!.id == questionId }!!
        val answer = answers!![questionId]
        val result = arrayListOf<FreeConsultationAnswerBody>()

        answer!!.userAnswers.forEach { input ->
            val body = if (QuestionType.fromLabel(question.type) == QuestionType.PHOTO) {
                val first = question.answers!![0]
                FreeConsultationAnswerBody(first.answerId, "", first.answerTypeName)
            } else {
                // For non-photo questions each user answer is an answer id stored as a string; a
                // non-numeric value (a null id stored as "null") is skipped.
                val found = question.findAnswer(input.toIntOrNull() ?: return@forEach)
                // Radio and checkbox answers send the predefined answer text, while every other
                // input type sends the user's typed text.
                val userInput = when (InputType.fromLabel(found!!.answerTypeName)) {
                    InputType.RADIO, InputType.CHECKBOX -> found.answer
                    else -> answer.userInput!!
                }
                FreeConsultationAnswerBody(found.answerId, userInput, found.answerTypeName)
            }
            result.add(body)
        }
        return result
    }

    /**
     * Returns null when there is no matching TEXT question, no answer map, or no stored answer for
     * that question.
     */
    private fun findAnswer(
        type: InputType,
        answers: HashMap<Int, FreeConsultationUserAnswer>?,
        questions: List<FreeConsultationQuestion?>?
    ): String? {
        val question = questions?.firstOrNull { q ->
            QuestionType.fromLabel(q!!.type) == QuestionType.TEXT &&
                    !q.answers.isNullOrEmpty() &&
                    InputType.fromLabel(q.answers!![0].answerTypeName) == type
        }
        return if (question != null && answers != null) {
            answers[question.id]?.userInput
        } else null
    }

    /**
     * Saves a fetched country listing to preferences for later loadCurrency calls; on error, only
     * the base handling runs and the stored listing stays unchanged.
     */
    class SaveProfessionalsCallback internal constructor() : RestCallback<List<Country>>() {
        override fun onSuccess2(call: Call<List<Country>>, response: ApiResponse<List<Country>>) {
            val countries = response.body() as List<Country?>
            SharedPreferenceHelper.getInstance()
                .saveCountriesListing(HomifyApp.appContext(), countries as List<Country>)
        }

        override fun onError2(exception: HomifyException) {
            super.onError2(exception)
        }
    }
}

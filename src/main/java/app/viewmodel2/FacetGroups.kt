/*
 * Splits a map of user answers into three LiveData maps by the question type each answer carries:
 * text, choice (checkbox or radio) and photo. distributeFacets also replaces the stored question
 * list, then posts all three maps together.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.browse.QuestionType
import com.online.homify.model.FreeConsultationQuestion
import com.online.homify.model.FreeConsultationUserAnswer

class FacetGroups : BaseViewModel<Any>() {
    val items = ArrayList<FreeConsultationQuestion>()
    val textFacets = MutableLiveData<Map<Int, FreeConsultationUserAnswer>>()
    val choiceFacets = MutableLiveData<Map<Int, FreeConsultationUserAnswer>>()
    val photoFacets = MutableLiveData<Map<Int, FreeConsultationUserAnswer>>()

    fun distributeFacets(list: List<FreeConsultationQuestion>?, hashMap: HashMap<Int, FreeConsultationUserAnswer>?) {
        items.clear()
        items.addAll(list ?: ArrayList())
        // Each map keeps the answers' Int keys in the source map's iteration order. A null map
        // yields three empty maps, and an answer of any other type lands in none of them.
        val stringFacets = hashMap?.entries?.filter {
            QuestionType.fromLabel(it.value.questionType) == QuestionType.TEXT
        }?.associateTo(LinkedHashMap()) { it.key to it.value } ?: HashMap()

        val choices = hashMap?.entries?.filter {
            QuestionType.fromLabel(it.value.questionType) == QuestionType.CHECKBOX ||
                QuestionType.fromLabel(it.value.questionType) == QuestionType.RADIO
        }?.associateTo(LinkedHashMap()) { it.key to it.value } ?: HashMap()

        val photos = hashMap?.entries?.filter {
            QuestionType.fromLabel(it.value.questionType) == QuestionType.PHOTO
        }?.associateTo(LinkedHashMap()) { it.key to it.value } ?: HashMap()

        textFacets.postValue(stringFacets)
        choiceFacets.postValue(choices)
        photoFacets.postValue(photos)
    }
}

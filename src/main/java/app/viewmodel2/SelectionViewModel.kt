/*
 * Holds selection state for a screen: the selected UiEvent, an enabled flag, a position and a map
 * of selections keyed by int. enabledLiveData starts as true and is separate from the enabled
 * field that setEnabled writes.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.browse.UiEvent

class SelectionViewModel: BaseViewModel<Any?>() {

    private var selectedItem: UiEvent? = null
    private var enabled: Boolean = true
    private var position: Int = 0
    private val selections = HashMap<Int, Boolean>()
    private var enabledLiveData = MutableLiveData<Boolean>().apply { value = true }

    fun getSelectedItem(): UiEvent? = selectedItem

    fun isEnabled(): Boolean = enabled

    fun getPosition(): Int { return position }

    fun getSelections(): HashMap<Int, Boolean> { return selections }

    fun getEnabledLiveData(): MutableLiveData<Boolean> = enabledLiveData

    fun setSelectedItem(selectedItem: UiEvent?) { this.selectedItem = selectedItem }

    fun setEnabled(enabled: Boolean) { this.enabled = enabled }

    fun setPosition(position: Int) { this.position = position }

}

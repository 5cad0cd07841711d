/*
 * Base for ViewPager2 fragment adapters whose pages are identified by Long ids kept in itemIds,
 * which subclasses fill through getItemIds. A fragment-attach listener on the manager records the
 * tag of each attached fragment that the subclass accepts, but only when the tag contains the text
 * of one of those ids. getFragmentAt later maps a position to its id and looks up the recorded tag
 * containing that id to find the live fragment. Item count and containsItem both come straight
 * from itemIds.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class FragmentTabAdapter(private val manager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(manager, lifecycle) {
    private val positionIds = ArrayList<Int>()
    private val itemIds = ArrayList<Long>()
    private val fragmentTags = ArrayList<String>()

    init {
        // Remember the tags of attached fragments that belong to one of this adapter's items
        manager.addFragmentOnAttachListener { fm, fragment ->
            if(isHandledFragment(fragment)) {
                fragment.tag?.let {tag ->
                    if(tag.isNotBlank() && !fragmentTags.contains(tag)) run loop@ {
                        itemIds.forEach {
                            if(tag.contains(it.toString())) {
                                fragmentTags.add(tag)
                                return@loop
                            }
                        }
                    }
                }
            }
        }
    }

    fun getFragmentAt(position: Int) : Fragment? {
        return manager.findFragmentByTag(findTagForPosition(position))
    }

    private fun findTagForPosition(position: Int) : String? {
        val theId = getItemId(position)
        fragmentTags.forEach {
            // Returns the first recorded tag that contains the id's decimal text, or null when
            // none has been recorded yet, for example before that page's fragment was attached.
            if(it.contains(theId.toString())) return@findTagForPosition it
        }
        return null
    }

    protected abstract fun isHandledFragment(fragment: Fragment) : Boolean

    override fun getItemCount(): Int = itemIds.size

    override fun containsItem(itemId: Long): Boolean = itemIds.contains(itemId)

    override fun getItemId(position: Int): Long {
        return itemIds[position]
    }

    protected fun getItemIds() = itemIds

    protected fun getFragmentTags() = fragmentTags

    protected fun getPositionIds() = positionIds

    fun getPositionId(position: Int) = positionIds[position]
}

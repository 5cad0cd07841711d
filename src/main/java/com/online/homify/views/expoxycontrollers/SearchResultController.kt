/*
 * Builds a search results screen from three lists (rooms, professionals and magazine articles),
 * each shown as a title, a horizontal carousel and a view-all row. Callers pass new data through
 * updateLists, which replaces the stored lists and asks Epoxy to rebuild. buildModels then emits
 * the sections in an order rotated by the constructor offset. Item taps forward the tapped model
 * and its action to onActionCallback, while view-all taps send null with a section-specific
 * action. Bookmark state for professionals and magazines is read from the supplied predicates at
 * build time.
 */
package com.online.homify.views.expoxycontrollers

import android.os.Parcelable
import app.browse.ActionType
import com.airbnb.epoxy.EpoxyController
import com.online.homify.R
import com.online.homify.model.Article
import com.online.homify.model.Professional
import com.online.homify.model.Room
import com.online.homify.views.epoxymodels.ResultMagazineViewModel
import com.online.homify.views.epoxymodels.ResultProfessionalViewModel
import com.online.homify.views.epoxymodels.ResultRoomViewModel
import com.online.homify.views.epoxymodels.ResultTitleViewModel
import com.online.homify.views.epoxymodels.ResultViewAllViewModel

class SearchResultController(
    private val orderOffSet: Int,
    private val isProfessionalBookMarked: (id: String) -> Boolean,
    private val isMagazineBookMarked: (id: String) -> Boolean,
    val onActionCallback: ((model: Parcelable?, action: ActionType) -> Unit)?
) : EpoxyController() {

    /**
     * Each list is replaced wholesale by updateLists and read only during buildModels; an empty
     * list hides its whole section.
     */
    val rooms = arrayListOf<Room>()
    private val professionals = arrayListOf<Professional>()
    private val magazines = arrayListOf<Article>()

    /**
     * Emits the magazine section only when there are articles: a title, a carousel with one model
     * per article and its bookmark flag, then a view-all row.
     */
    private fun buildMagazine() {
        magazines.takeIf { it.isNotEmpty() }?.let {
            add(ResultTitleViewModel().also {
                it.id("magazineTitle")
                it.setTitle(R.string.magazines)
            })
            // Inside this builder block, add and the setters resolve to the CarouselNoSnapBuilder,
            // so items go into the carousel rather than straight into the controller; the
            // qualified this@ references reach controller members past that receiver.
            carouselNoSnap {
                setIdString("magazineCarousel")
                setHasFixedSize(true)
                setInitialPrefetchItemCount(5)
                this@SearchResultController.magazines.forEach { article ->
                    add(ResultMagazineViewModel().also {
                        it.id("magazine${article.articleId}")
                        it.setMagazine(article)
                        // The predicate is evaluated once per build, so a bookmark change shows
                        // only after the next model build.
                        it.setBookmark(this@SearchResultController.isMagazineBookMarked.invoke(article.articleId))
                        it.setOnClick { actionType ->
                            this@SearchResultController.onActionCallback?.invoke(article, actionType!!)
                        }
                    })
                }
            }
            add(ResultViewAllViewModel().also {
                it.id("magazineViewAll")
                it.setOnClick {
                    onActionCallback?.invoke(null, ActionType.VIEW_ALL_MAGAZINES)
                }
            })
        }
    }

    /**
     * Same layout as buildMagazine, for professionals keyed by their id.
     */
    private fun buildProfessionals() {
        professionals.takeIf { it.isNotEmpty() }?.let {
            add(ResultTitleViewModel().also {
                it.id("professionalTitle")
                it.setTitle(R.string.professionals)
            })
            carouselNoSnap {
                setIdString("professionalCarousel")
                setHasFixedSize(true)
                setInitialPrefetchItemCount(5)
                this@SearchResultController.professionals.forEach { professional ->
                    add(ResultProfessionalViewModel().also {
                        it.id("professional${professional.id}")
                        it.setProfessional(professional)
                        it.setBookmark(this@SearchResultController.isProfessionalBookMarked.invoke(professional.id))
                        it.setOnClick { actionType ->
                            this@SearchResultController.onActionCallback?.invoke(professional, actionType!!)
                        }
                    })
                }
            }
            add(ResultViewAllViewModel().also {
                it.id("professionalViewAll")
                it.setOnClick {
                    onActionCallback?.invoke(null, ActionType.VIEW_ALL_PROFESSIONALS)
                }
            })
        }
    }

    /**
     * Same layout for rooms, but each item carries only the image and no bookmark flag.
     */
    private fun buildRooms() {
        rooms.takeIf { it.isNotEmpty() }?.let {
            add(ResultTitleViewModel().also {
                it.id("roomTitle")
                it.setTitle(R.string.rooms)
            })
            carouselNoSnap {
                setIdString("roomCarousel")
                setHasFixedSize(true)
                setInitialPrefetchItemCount(5)
                this@SearchResultController.rooms.forEach { room ->
                    add(ResultRoomViewModel().also {
                        it.id("room${room.id}")
                        it.setImage(room.image)
                        it.setOnClick { actionType ->
                            this@SearchResultController.onActionCallback?.invoke(room, actionType!!)
                        }
                    })
                }
            }
            add(ResultViewAllViewModel().also {
                it.id("roomViewAll")
                it.setOnClick {
                    onActionCallback?.invoke(null, ActionType.VIEW_ALL_ROOMS)
                }
            })
        }
    }

    /**
     * Clears then refills, so the list holds exactly the given items; nothing is redrawn until
     * requestModelBuild runs.
     */
    private fun updateMagazine(list: List<Article>) {
        magazines.clear()
        magazines.addAll(list)
    }

    private fun updateProfessional(list: List<Professional>) {
        professionals.clear()
        professionals.addAll(list)
    }

    private fun updateRooms(list: List<Room>) {
        rooms.clear()
        rooms.addAll(list)
    }

    override fun buildModels() {
        // The section order is rotated by orderOffSet
        (0 until 3).forEach {
            // For example, with orderOffSet 1 the indexes are 1, 2, 0, giving professionals,
            // magazines, rooms; a negative offset yields negative remainders that match no branch,
            // so those sections are not built.
            val index: Int = (orderOffSet + it) % 3
            when (index) {
                0 -> buildRooms()
                1 -> buildProfessionals()
                2 -> buildMagazine()
            }
        }
    }

    /**
     * Replaces all three lists before a single requestModelBuild, so one rebuild reflects the
     * whole update.
     */
    fun updateLists(newRooms: List<Room>, newProfessional: List<Professional>, newMagazine: List<Article>) {
        updateRooms(newRooms)
        updateProfessional(newProfessional)
        updateMagazine(newMagazine)
        requestModelBuild()

    }

}

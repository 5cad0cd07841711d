/*
 * Enumerates the kinds of user action that can travel with a payload, as in ActionOnData. The
 * constants carry no data, so a receiver branches on the constant alone.
 */
package app.browse

enum class ActionType {
    TRANSLATE,
    DETAILS,
    SAVE_CLICK,
    CALL_CLICK,
    MESSAGE_CLICK,
    FREE_CONSULTATION,
    SHARE_CLICK,
    EDIT_CLICK,
    DELETE_CLICK,
    CAMERA_CLICK,
    BROWSER_ROOMS,
    EDIT_NOTES,
    DEACTIVATE,
    OPEN_ROOM,
    OPEN_PROFESSIONAL,
    ON_SELECT,
    ON_MY_IDEABOOK,
    ON_MY_PROJECT,
    ON_MY_INQUIRE,
    ATTACHMENT,
    SHOW_ORIGINAL,
    DIY_STEP_MEDIA,
    TOGGLE_DIY_LIKE,
    VIEW_ALL,
    VIEW_ALL_ROOMS,
    VIEW_ALL_PROFESSIONALS,
    VIEW_ALL_MAGAZINES,
    DIY_MEDIA
}

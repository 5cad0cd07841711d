/*
 * Binds chat messages in an inquiry thread. `getLayoutRes` picks one of three row layouts for a
 * message type, and `createViewHolder` picks the holder class. `bind` then shows or hides the
 * consultation and attachment areas, the time and the HTML body. Most views are nullable because
 * not every layout contains them, and `findViewById` returns null for an absent id. Taps on the
 * attachment or consultation areas go to `callback` with the adapter position and an `ActionType`.
 * A failed document preview is handled by `AttachmentLoadListener`, which swaps in an icon and a
 * file name.
 */
package app.ui.holders

import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.browse.ActionType
import app.browse.MessageType
import app.listener.InquiryListView
import app.util.HtmlImageGetter
import app.util.HtmlOptions
import app.util.ImageConfig
import app.util.ImageUrlTransformer
import app.util.TimeUtil
import app.widget.setHtmlText

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.online.homify.R
import com.online.homify.model.Image
import com.online.homify.model.Message
import com.online.homify.model.UploadedFile

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target


/**
 * `callback` is a `var`, and every click lambda reads it at tap time. Replacing or clearing it
 * later therefore takes effect without rebinding.
 */
open class MessageHolder(itemView: View, private val userId: String, var callback: InquiryListView?) : RecyclerView.ViewHolder(itemView) {
  private val attachmentLayout: ConstraintLayout? = itemView.findViewById(R.id.layout_attachment)
  private val attachmentImage: ImageView? = itemView.findViewById(R.id.attachment_message_body)
  private val docIcon:ImageView? = itemView.findViewById(R.id.doc_icon)
  private val titleDoc: TextView? = itemView.findViewById(R.id.tv_title_doc)
  private val shadowView: View? = itemView.findViewById(R.id.shadow)
  private val iconView: ImageView? = itemView.findViewById(R.id.icon)
  private val countView: TextView? = itemView.findViewById(R.id.tv_how_many)
  private val consultationLayout: FrameLayout? = itemView.findViewById(R.id.fl_free_consultation)
  private val consultationButton: Button? = itemView.findViewById(R.id.btn_free_consultation)
  private val bodyText = itemView.findViewById<TextView>(R.id.text_message_body)
  private val timeText: TextView? = itemView.findViewById(R.id.text_message_time)

  init {
    attachmentLayout?.setOnClickListener {
      callback?.onItemAction(
              adapterPosition,
              ActionType.ATTACHMENT)
    }
    consultationLayout?.setOnClickListener { callback?.onItemAction(adapterPosition, ActionType.FREE_CONSULTATION) }
    consultationButton?.setOnClickListener { callback?.onItemAction(adapterPosition, ActionType.FREE_CONSULTATION) }
    // Linkify turns web URLs, email addresses and phone numbers in plain text into links.
    bodyText.setAutoLinkMask(Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
  }

  /**
   * Only the first attachment is previewed, and its real type must be `UploadedFile`. For photos
   * it must also be an `Image`, or the casts throw. The remaining attachments are only counted.
   */
  private fun bindAttachment(message: Message) {
    when((message.attachments[0] as UploadedFile).getFileType()) {
      "Photo", "IdeaBookUpload" -> {
		attachmentImage?.let {
          	Glide.with(itemView.context)
            	.load(ImageUrlTransformer.ImageUrlBuilder(
                	message.attachments[0] as Image, ImageConfig.ImageType.THUMBNAIL)
                	.withThreeColumns(itemView.context)
                	.build())
            		.apply(ImageConfig.THUMBNAIL_OPTIONS)
            		.into(attachmentImage)
         }
        docIcon?.visibility = View.GONE
        titleDoc?.visibility = View.GONE
        // Waits for layout because the image width is not known until the view has been measured.
        attachmentImage?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
      }
      else -> {
        // For non-photo files, Glide loads the file URL itself. If that cannot be decoded, the
        // listener shows a document icon and name instead of a preview.
        val link: String = (message.attachments[0] as UploadedFile).getUrl()
        docIcon?.visibility = View.GONE
        titleDoc?.visibility = View.GONE
	     attachmentImage?.let {
        	Glide.with(itemView.context)
          	.load(link)
          	.apply(ImageConfig.DOCUMENT_OPTIONS)
          	.listener(AttachmentLoadListener(link, this))
          	.into(attachmentImage)
           }
      }
    }

    // For example, 3 attachments show the overlay with the count 2. A single attachment hides the
    // icon, shadow and count.
    if (message.attachments.size > 1) {
      iconView?.visibility = View.VISIBLE
      shadowView?.visibility = View.VISIBLE
      countView?.visibility = View.VISIBLE
      countView?.text = itemView.context.getString(
              R.string.more_photo_format_string,
              message.attachments.size - 1)
    } else {
      iconView?.visibility = View.GONE
      shadowView?.visibility = View.GONE
      countView?.visibility = View.GONE
    }
  }

  /**
   * A single instance is shared by every bind of this holder. It removes itself on the first
   * callback, so it runs once for each registration. Removing an observer that is not registered
   * does nothing.
   */
  private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
    	attachmentImage?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    	if(attachmentImage != null) {
    		// keep the message text no wider than the laid-out attachment image
    		bodyText?.maxWidth = attachmentImage.width
    	}
    }
  }

  /**
   * Holds the URL it was created with, so a late failure labels the file that was actually
   * requested. It writes directly into the holder's private views.
   */
  class AttachmentLoadListener(private val url: String, private val holder: MessageHolder) :
          RequestListener<Drawable> {
    override fun onLoadFailed(
      e: GlideException?,
      model: Any?,
      target: Target<Drawable>,
      isFirstResource: Boolean
    ): Boolean {
      // The file name is the text after the last "/". For example, "files/2/plan.pdf" shows
      // "plan.pdf". A URL without "/" is shown whole, and a blank URL hides the title.
      if (!url.isBlank()) {
        holder.titleDoc?.visibility = View.VISIBLE
        if (url.contains("/")) {
          holder.titleDoc?.let {
            val ind = url.lastIndexOf("/")
            it.text = url.substring(ind + 1)
          }
        } else
          holder.titleDoc?.text = url
      } else {
        holder.titleDoc?.visibility = View.GONE
      }
      holder.docIcon?.visibility = View.VISIBLE
      // Returning true tells Glide the failure was handled here, so Glide does not apply its own
      // failure handling to the target.
      return true
    }

    override fun onResourceReady(resource: Drawable,
                                 model: Any,
                                 target: Target<Drawable>,
                                 dataSource: DataSource,
                                 isFirstResource: Boolean): Boolean {
      // Returning false lets Glide put the loaded drawable into the image view as usual.
      return false
    }
  }

  private fun prepareConsultation(message: Message) {
  }

  /**
   * The message type is worked out relative to `userId`, so the same message can be "mine" for one
   * user and "other" for another. Each listed branch sets both the consultation and attachment
   * visibilities, because recycled holders keep state from earlier rows.
   */
  open fun bind(message: Message) {
    when (message.getMessageType(userId)) {
      MessageType.MY_MESSAGE, MessageType.OTHER_MESSAGE -> {
        consultationLayout?.visibility = View.GONE
        attachmentLayout?.visibility = View.GONE
      }
      MessageType.MY_FREE_CONSULTATION_MESSAGE -> {
        // All three consultation types behave the same way. The consultation area appears only
        // when the message has a displayable attachment, and the attachment area is always hidden.
        if (message.hasDisplayableAttachment()) {
          prepareConsultation(message)
          consultationLayout?.visibility = View.VISIBLE
        } else {
          consultationLayout?.visibility = View.GONE
        }
        attachmentLayout?.visibility = View.GONE
      }
      MessageType.OTHER_FREE_CONSULTATION_DMS_MESSAGE -> {
        if (message.hasDisplayableAttachment()) {
          prepareConsultation(message)
          consultationLayout?.visibility = View.VISIBLE
        } else {
          consultationLayout?.visibility = View.GONE
        }
        attachmentLayout?.visibility = View.GONE
      }
      MessageType.OTHER_FREE_CONSULTATION_MESSAGE -> {
        if (message.hasDisplayableAttachment()) {
          prepareConsultation(message)
          consultationLayout?.visibility = View.VISIBLE
        } else {
          consultationLayout?.visibility = View.GONE
        }
        attachmentLayout?.visibility = View.GONE
      }
      MessageType.DMS_MESSAGE, MessageType.MY_MESSAGE_WITH_ATTACHMENT,
      MessageType.OTHER_MESSAGE_WITH_ATTACHMENT -> {
        // `bindAttachment` runs only after `hasDisplayableAttachment` passes, so it is not reached
        // for these types when nothing can be shown.
        if (message.hasDisplayableAttachment()) {
          bindAttachment(message)
          attachmentLayout?.visibility = View.VISIBLE
        } else {
          attachmentLayout?.visibility = View.GONE
        }
        consultationLayout?.visibility = View.GONE
      }
      else -> { //Leave as is
      }
    }

    timeText?.text = TimeUtil.formatRelativeDate(itemView.context, message.createdAt)

    // A null content gives a null comparison result, which is not false, so null and blank bodies
    // are both hidden. The content is wrapped in html tags, whitespace is kept, and links become
    // tappable through `LinkMovementMethod`.
    bodyText?.visibility = if (message.content?.let { it.isBlank() } == false) {
      (HtmlOptions().setSource("<html>" + message.content + "</html>").apply {
        setImageGetter(HtmlImageGetter(bodyText, true, true))
        setTrimWhitespace(false)
        setClickable(true)
        setMovementMethod(LinkMovementMethod.getInstance())
        bodyText.setHtmlText(this)
      })
      View.VISIBLE
    } else {
      View.GONE
    }
  }
}

/**
 * Own messages, including own consultation messages, use the user layout. Other people's messages
 * use the contact layout. DMS and other-DMS consultation messages use the DMS layout.
 */
fun MessageType.getLayoutRes(): Int = when (this) {
    MessageType.MY_MESSAGE, MessageType.MY_MESSAGE_WITH_ATTACHMENT, MessageType.MY_FREE_CONSULTATION_MESSAGE -> R.layout.item_user_message
    MessageType.OTHER_MESSAGE, MessageType.OTHER_MESSAGE_WITH_ATTACHMENT, MessageType.OTHER_FREE_CONSULTATION_MESSAGE -> R.layout.item_contact_message
    MessageType.DMS_MESSAGE, MessageType.OTHER_FREE_CONSULTATION_DMS_MESSAGE -> R.layout.item_contact_message_dms
}

/**
 * The view passed in should be inflated from `getLayoutRes()` of the same type, so that the chosen
 * holder finds the view ids it expects.
 */
fun MessageType.createViewHolder(view: View, userId: String, inquiryListView: InquiryListView?): MessageHolder =
    when (this) {
        MessageType.MY_MESSAGE -> MessageHolder(view, userId, inquiryListView)
        MessageType.MY_MESSAGE_WITH_ATTACHMENT -> MessageHolder(view, userId, inquiryListView)
        MessageType.MY_FREE_CONSULTATION_MESSAGE -> MessageHolder(view, userId, inquiryListView)
        MessageType.OTHER_MESSAGE -> TranslatableMessageHolder(view, userId, inquiryListView)
        MessageType.OTHER_MESSAGE_WITH_ATTACHMENT -> TranslatableMessageHolder(view, userId, inquiryListView)
        MessageType.OTHER_FREE_CONSULTATION_MESSAGE -> TranslatableMessageHolder(view, userId, inquiryListView)
        MessageType.DMS_MESSAGE -> AskAnotherMessageViewHolder(view, userId, inquiryListView)
        MessageType.OTHER_FREE_CONSULTATION_DMS_MESSAGE -> FreeConsultationMessageViewHolder(view, userId, inquiryListView)
    }

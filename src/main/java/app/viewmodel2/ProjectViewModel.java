/*
 * Turns the selected project, a Room taken from the app at construction, into bindable fields:
 * image or placeholder, title, category and style labels with visibility flags, description as
 * Spanned, and author name and avatar. loadDetails resolves category and style names from cached
 * filter options, or, when none are cached, from the item list's LiveData through
 * applyCategoryAndStyle. bindProject fills only image and title, from whatever room it is given.
 */
package app.viewmodel2;

import android.text.Spanned;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.online.homify.R;
import com.online.homify.app.HomifyApp;
import com.online.homify.model.Category;
import com.online.homify.model.Image;
import com.online.homify.model.Room;

import java.util.List;

import app.base.BaseViewModel;
import app.widget.HtmlFormatKtKt;
import app.util.HtmlOptions;
import app.util.SharedPreferenceHelper;
import app.viewmodel.ItemListViewModel;
import app.viewmodel.ResourceProvider;

public class ProjectViewModel extends BaseViewModel {

    public MutableLiveData<Image> image = new MutableLiveData<>();
    public MutableLiveData<Image> avatar = new MutableLiveData<>();
    public MutableLiveData<Integer> placeholderRes = new MutableLiveData<>();
    public MutableLiveData<String> title = new MutableLiveData<>();
    public MutableLiveData<String> spaceCategory = new MutableLiveData<>();
    public MutableLiveData<String> style = new MutableLiveData<>();
    public MutableLiveData<Spanned> description = new MutableLiveData<>();
    public MutableLiveData<String> professionalName = new MutableLiveData<>();

    public MutableLiveData<Boolean> hasSpaceCategory = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasStyle = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasDescription = new MutableLiveData<>();

    /**
     * Holds the room the details are read from; set from the app's selected inquiry in the
     * constructor.
     */
    private MutableLiveData<Room> project;

    public MutableLiveData<Room> getProject() { return project; }

    private ItemListViewModel itemList;
    private ResourceProvider resourceProvider;

    public ProjectViewModel(ItemListViewModel itemList, ResourceProvider resourceProvider) {
        project = new MutableLiveData<>();
        this.itemList = itemList;
        this.resourceProvider = resourceProvider;
        project.setValue(HomifyApp.getSelectedInquiry());
        // Errors from the item list are forwarded into errors so observers of this model see
        // them without subscribing to itemList directly.
        errors.addSource(this.itemList.getErrorLiveData(), errors::setValue);
    }

    /**
     * Resolves the category and style names for the room's ids, writes formatted labels and the
     * has flags, and returns options unchanged so the mapped LiveData carries the same list. An
     * empty name sets the matching flag false and leaves the label as it was.
     */
    private List applyCategoryAndStyle(Room project, List<Category> options) {
         String category = HomifyApp.getOptionValue(options, "space_category_id", String.valueOf(project.getSpaceCategoryId()));
         String style = HomifyApp.getOptionValue(options, "style_id", String.valueOf(project.getStyleId()));

        if (this.spaceCategory != null) {
             if (!TextUtils.isEmpty(category)) {
                 this.spaceCategory.setValue(resourceProvider.formatString(R.string.room_category_or_style, category));
                 hasSpaceCategory.setValue(true);
             } else {
                hasSpaceCategory.setValue(false);
            }
        }
        if (this.style != null) {
            if (!TextUtils.isEmpty(style)) {
                this.style.setValue(resourceProvider.formatString(R.string.room_category_or_style, style));
                 hasStyle.setValue(true);
            } else {
                hasStyle.setValue(false);
            }
        }
        return options;
    }

    public void bindProject(Room project) {
        // A null room, or one without an image, sets the placeholder resource and leaves image
        // untouched; title is only written when non-empty, so an empty title keeps the old value.
        if (image != null) {
            if (project != null && project.getImage() != null) {
                image.setValue(project.getImage());
            } else {
                placeholderRes.setValue(R.drawable.professional_thumbnail_placeholder);
            }
        }
        if (title != null) {
            if (project != null && !TextUtils.isEmpty(project.getTitle())) {
                title.setValue(project.getTitle());
            }
        }

    }

    public void loadDetails() {
        Room project = getProject().getValue();
        if (project != null) {
            // Filter options are read from shared preferences; when they exist the labels are set
            // right away, by the same rules as applyCategoryAndStyle.
            final List<Category> options = SharedPreferenceHelper.getInstance().getRoomFilterList(HomifyApp.appContext());
            if (options != null) {
                String category = HomifyApp.getOptionValue(options, "space_category_id", String.valueOf(project.getSpaceCategoryId()));
                String style = HomifyApp.getOptionValue(options, "style_id", String.valueOf(project.getStyleId()));

                if (this.spaceCategory != null) {
                    if (!TextUtils.isEmpty(category)) {
                        this.spaceCategory.setValue(resourceProvider.formatString(R.string.room_category_or_style, category));
                        hasSpaceCategory.setValue(true);
                    } else {
                        hasSpaceCategory.setValue(false);
                    }
                }
                if (this.style != null) {
                    if (!TextUtils.isEmpty(style)) {
                        this.style.setValue(resourceProvider.formatString(R.string.room_category_or_style, style));
                        hasStyle.setValue(true);
                    } else {
                        hasStyle.setValue(false);
                    }
                }
            } else {
                // no cached categories: map them from the item list instead
                // the mapping runs only while its result is observed
                loadCategoriesThenBind(project).observeForever(mapped -> { });
            }
            // hasDescription is only ever set true here; an empty description leaves both
            // description and the flag as they were.
            if (!TextUtils.isEmpty(project.getDescription())) {
                if (this.description != null) {
                    this.description.setValue(HtmlFormatKtKt.toSpanned(project.getDescription(), new HtmlOptions()));
                    hasDescription.setValue(true);
                }
            }
            // The avatar is set whenever an author exists, even when professionalName is null.
            if (project.getAuthor() != null) {
                if (this.professionalName != null) {
                    this.professionalName.setValue(project.getAuthor().getDisplayName());
                }
                avatar.setValue(project.getAuthor().getAvatar());
            }
        }
    }

    /**
     * Each call builds a new mapped LiveData over itemList.getItems(); the mapping function runs
     * once per emitted list while the result has an observer.
     */
    private LiveData<List<Category>> loadCategoriesThenBind(Room project) {
        return Transformations.map(itemList.getItems(), (options) -> applyCategoryAndStyle(project, options));
    }
}

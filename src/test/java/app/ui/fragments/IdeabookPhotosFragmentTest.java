package app.ui.fragments;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.online.homify.R;
import com.online.homify.app.HomifyApp;
import com.online.homify.model.IdeaBook;
import com.online.homify.views.activities.IdeaBookGalleryActivity;
import com.online.homify.views.activities.IdeabookOverviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Screens;

/** The photos tab of an ideabook's overview shows the photos of the ideabook the overview opened. */
@RunWith(RobolectricTestRunner.class)
public class IdeabookPhotosFragmentTest {

    @Test
    public void theTabShowsThePhotosOfTheOverviewsIdeabook() {
        Gson gson = new Gson();
        HomifyApp.getItems().clear();
        HomifyApp.getItems().add(gson.fromJson("{\"id\": 701, \"title\": \"Kitchen ideas\", \"photos\": []}", IdeaBook.class));
        HomifyApp.getItems().add(gson.fromJson("{\"id\": 703, \"title\": \"Garden\", \"photos\": ["
                + "{\"id\": 407, \"image\": {\"url\": \"https://img.example/photos/407.jpg\"}},"
                + "{\"id\": 408, \"image\": {\"url\": \"https://img.example/photos/408.jpg\"}}]}", IdeaBook.class));

        Activity overview = Screens.open(IdeabookOverviewActivity.createIntent(RuntimeEnvironment.getApplication(), 1)).get();
        Screens.awaitText(overview.getWindow().getDecorView(), "Garden");
        Screens.settle(300);
        RecyclerView photos = overview.findViewById(R.id.recycler_view);
        assertEquals(2, photos.getAdapter().getItemCount());

        photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_view).performClick();
        Intent gallery = Screens.awaitStarted(1).get(0);
        assertEquals(IdeaBookGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(1, gallery.getIntExtra("ideabook_position", -1));
        assertEquals(1, gallery.getIntExtra("ideabook_photo_position", -1));
    }
}

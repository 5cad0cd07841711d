/*
 * Bottom sheet that shows a project's title, description and optional detail rows for style, city,
 * total cost and area. onCreate takes the project from the application's static getPreferences(),
 * and setupDialog then inflates the sheet, looks up every view and calls bindProject before
 * setting the content view. bindProject fills each row and hides a row together with its divider
 * when its value is missing, using bindOptionalText for strings and bindOptionalRow for objects.
 * Both helpers report whether the row is kept, so the caller sets the row's text only in that
 * case.
 */
package app.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.analytics.AnalyticsFacade;
import app.analytics.Screen;
import app.util.HtmlOptions;
import app.widget.RichTextBinderKt;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.online.homify.R;
import com.online.homify.app.HomifyApp;
import com.online.homify.model.Project;
import com.online.homify.views.other.ExpandButton;

public class ProjectInfoSheet extends BottomSheetDialogFragment {

    private Button styleButton;
    private Button costButton;
    private Button cityButton;
    private Button dimensionsButton;

    private View locationDivider;
    private View costDivider;
    private View styleDivider;
    private View dimensionsDivider;

    private TextView titleView;
    private TextView descriptionView;

    private ExpandButton readMoreButton;

    private View aboutDivider;

    /**
     * Assigned in onCreate, which the fragment lifecycle runs before setupDialog builds the
     * dialog, so bindProject sees whatever getPreferences() returned.
     */
    Project project;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated without a parent because the dialog becomes the container through
        // setContentView.
        View view = View.inflate(getContext(), R.layout.bottom_sheet_project, null);

        titleView = view.findViewById(R.id.title);
        descriptionView = view.findViewById(R.id.multiligne);

        styleButton = view.findViewById(R.id.style);

        costButton = view.findViewById(R.id.cost);

        cityButton = view.findViewById(R.id.city);

        dimensionsButton = view.findViewById(R.id.dimensions);

        readMoreButton = view.findViewById(R.id.read_more);

        aboutDivider = view.findViewById(R.id.divider_about);
        locationDivider = view.findViewById(R.id.divider_location);
        styleDivider = view.findViewById(R.id.divider_style);
        costDivider = view.findViewById(R.id.divider_cost);
        dimensionsDivider = view.findViewById(R.id.divider_dimensions);

        readMoreButton = view.findViewById(R.id.read_more);

        // Rows are filled and hidden before setContentView, so the sheet first appears already in
        // its final state.
        bindProject();


        dialog.setContentView(view);
    }

    private void bindProject() {

        if (!TextUtils.isEmpty(project.getDisplayTitle()) && titleView != null) {
            titleView.setText(project.getDisplayTitle());
        }

        // A non-empty description is rendered as HTML with clickable links and handed to the
        // read-more button; an empty or null one hides the text view and the about divider
        // instead.
        if (!TextUtils.isEmpty(project.getDescription())) {
            if (descriptionView != null) {
                RichTextBinderKt.setHtmlText(descriptionView, new HtmlOptions()
                        .setSource(project.getDescription())
                        .setMovementMethod(LinkMovementMethod.getInstance())
                );
            }
            if (readMoreButton != null) {
                readMoreButton.bind(descriptionView, project.getDescription());
            }
        } else {
            if (descriptionView != null) {
                descriptionView.setVisibility(View.GONE);
            }
            if (aboutDivider != null) {
                aboutDivider.setVisibility(View.GONE);
            }
        }

        // bindOptionalText hides the row on null or empty text; for a style of "Modern" the button
        // reads the styles label, a colon and "Modern".
        if (bindOptionalText(project.getStyle(), styleButton, styleDivider) && styleButton != null) {
            styleButton.setText(getResources().getString(R.string.styles) + ": " + project.getStyle());

        }

        if (bindOptionalText(project.getCity(), cityButton, locationDivider) && cityButton != null) {
            cityButton.setText(project.getCity());
        }

        // The amount is rounded to a whole number and followed by the currency code, so 1234.6
        // with EUR shows "1235 EUR".
        if (bindOptionalRow(project.getTotalCost(), costButton, costDivider)) {
            String currency = project.getTotalCost().getCurrencyCode();
            int value = (int) Math.round(project.getTotalCost().getAmount());
            if(costButton != null) {
                costButton.setText(value + " " + currency);
            }
        }
        // The dimension null check comes first so getArea() is only called on an existing
        // dimension. The area is rounded, followed directly by its unit with no space and then the
        // area label in parentheses, so 12.4 with unit m² gives "12m²(label)".
        if (project.getDimension() != null && bindOptionalRow(project.getDimension().getArea(), dimensionsButton, dimensionsDivider)) {

            String text = ((int) Math.round(project.getDimension().getArea().getValue())) + project.getDimension().getArea().getUnit() + "(" + getResources().getString(R.string.label_area) + ")";

            if(dimensionsButton != null) {
                dimensionsButton.setText(text);
            }
        }
    }

    /**
     * Hides both the button and the divider and returns false when object is null; any non-null
     * object keeps the row. Both views must be non-null whenever object is null.
     */
    private boolean bindOptionalRow(Object object, Button button, View divider) {

        if (object == null) {
            button.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same contract as bindOptionalRow, except that an empty string is treated like null through
     * TextUtils.isEmpty.
     */
    private boolean bindOptionalText(String text, Button button, View divider) {

        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        project = HomifyApp.getPreferences();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screen tracking runs on every resume, including each return from the background.
        AnalyticsFacade.INSTANCE.trackScreen(Screen.PROJECT_INFO);
    }
}

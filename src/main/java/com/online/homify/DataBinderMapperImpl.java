/*
 * Picks and builds the data binding object for each of the app's binding layouts, given a layout
 * resource id and the inflated root view. The static layoutIds table turns each layout resource id
 * into a small index from 1 to 61. getDataBinder switches on that index, and the root view's tag
 * must then equal the expected "<folder>/<layout name>_0" string before a binding is constructed.
 * getLayoutId runs the tag mapping backwards, and convertBrIdToString names binding variable ids,
 * each through its own nested lookup class. collectDependencies gives the data binding library one
 * more mapper to search alongside this one.
 */
package com.online.homify;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.FabContainerBinding;
import app.databinding.ActivityMyInquireRequestBinding;
import app.databinding.MagazineItemBinding;
import app.databinding.ActivityProjectInfoBinding;
import app.databinding.AppBarPagerBinding;
import app.databinding.ArticleDetailBinding;
import app.databinding.AskQuestionBinding;
import app.databinding.BigImageViewBinding;
import app.databinding.CommentFragmentBinding;
import app.databinding.ContactDetailsBinding;
import app.databinding.ContactInfoBinding;
import app.databinding.CountryListBinding;
import app.databinding.ErrorListBindingImpl;
import app.databinding.FilterItemsBinding;
import app.databinding.FilterListBinding2;
import app.databinding.FilterToolbarBindingImpl;
import app.databinding.FragmentDiyBinding;
import app.databinding.CommentsSectionBinding;
import app.databinding.FragmentExpandableFilterBinding;
import app.databinding.ThreeListsBinding;
import app.databinding.TextQuestionsBinding;
import app.databinding.ApplyProgressBinding;
import app.databinding.PreferencesFormBinding;
import app.databinding.FragmentFreeConsultationPublishedBinding;
import app.databinding.PublishedProjectBinding;
import app.databinding.SimpleRecyclerBinding;
import app.databinding.DetailBinding;
import app.databinding.TabbedPagerBinding;
import app.databinding.SwipeListBinding;
import app.databinding.DescriptionBinding;
import app.databinding.FragmentProfessionalDetailsBinding;
import app.databinding.FragmentProfessionalProjectBinding2;
import app.databinding.RecyclerBinding;
import app.databinding.SearchResultsBinding;
import app.databinding.SearchResultsBindingImpl;
import app.databinding.ChatBinding;
import app.databinding.ErrorListBinding;
import app.databinding.RecyclerViewBinding;
import app.databinding.SignUpBinding;
import app.databinding.ReplyFormBinding;
import app.databinding.ItemListWithErrorBinding;
import app.databinding.ItemCardBinding;
import app.databinding.ListBinding2;
import app.databinding.LocationSearchBinding;
import app.databinding.MainActivityBinding;
import app.databinding.MainActivityBinding2;
import app.databinding.PageFormBinding;
import app.databinding.PhotoDescriptionBinding;
import app.databinding.PhotosListBinding;
import app.databinding.ProfessionalContactBinding;
import app.databinding.ProfessionalDetailBinding;
import app.databinding.ProfessionalProfileBinding;
import app.databinding.ProfileDetailBinding;
import app.databinding.ProfileEditBinding2;
import app.databinding.ProgressRetryBinding;
import app.databinding.RefreshableListBinding;
import app.databinding.RefreshListBinding;
import app.databinding.SearchResultsBindingImpl2;
import app.databinding.SignUpFormBinding;
import app.databinding.TextQuestionBinding2;
import app.databinding.ToolbarBinding;
import app.databinding.ToolbarFragmentBinding;

/**
 * All state here is static and is only written in static initializers, so every instance reads the
 * same three tables and no call changes them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are the app's R.layout resource ids, which are large and not contiguous; values are the
   * dense indexes 1 to 61 that getDataBinder switches on. Index 0 is never stored because
   * SparseIntArray.get returns 0 for a missing key, so 0 means the layout is not one this mapper
   * binds. The array is sized for the 61 entries put below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(61);

  static {
    // Each index must match exactly one case in getDataBinder's switch. Adding a layout means an
    // entry here, a case there and a tag entry in InnerLayoutIdLookup, and reusing an index would
    // send two layouts to the same binding class.
    layoutIds.put(R.layout.activity_article, 1);
    // Indexes run in alphabetical order of the layout names, from 1 for activity_article to 61 for
    // toolbar_filters; the shown code relies only on each index being unique and matched to its
    // case.
    layoutIds.put(R.layout.activity_bookmark, 2);
    layoutIds.put(R.layout.activity_country_selection, 3);
    layoutIds.put(R.layout.activity_diy_create_question, 4);
    layoutIds.put(R.layout.activity_diy_project, 5);
    layoutIds.put(R.layout.activity_diy_question, 6);
    layoutIds.put(R.layout.activity_f_c_inquire_details, 7);
    layoutIds.put(R.layout.activity_free_consultation, 8);
    layoutIds.put(R.layout.activity_full_image_view, 9);
    layoutIds.put(R.layout.activity_home, 10);
    layoutIds.put(R.layout.activity_ideabook_overview, 11);
    layoutIds.put(R.layout.activity_location, 12);
    layoutIds.put(R.layout.activity_my_inquire_request, 13);
    layoutIds.put(R.layout.activity_notifications_settings, 14);
    layoutIds.put(R.layout.activity_professional_info, 15);
    layoutIds.put(R.layout.activity_project_info, 16);
    layoutIds.put(R.layout.activity_room_info, 17);
    layoutIds.put(R.layout.dialog_fragment_edit_dms_bottom_sheet, 18);
    layoutIds.put(R.layout.dialog_fragment_idea_book_bottom_sheet, 19);
    layoutIds.put(R.layout.dialog_image_uploading, 20);
    layoutIds.put(R.layout.fragment_bookmarked_professionals, 21);
    layoutIds.put(R.layout.fragment_bookmarked_projects, 22);
    layoutIds.put(R.layout.fragment_contact_form, 23);
    layoutIds.put(R.layout.fragment_diy, 24);
    layoutIds.put(R.layout.fragment_diy_filter, 25);
    layoutIds.put(R.layout.fragment_diy_project_info, 26);
    layoutIds.put(R.layout.fragment_diy_projects, 27);
    layoutIds.put(R.layout.fragment_diy_questions, 28);
    layoutIds.put(R.layout.fragment_edit_message, 29);
    layoutIds.put(R.layout.fragment_edit_profile, 30);
    layoutIds.put(R.layout.fragment_expandable_filter, 31);
    // Index 32 is the only layout whose case accepts two root tags, one per resource folder. Both
    // variants share this one entry because they share one layout resource id.
    layoutIds.put(R.layout.fragment_f_c_r_recap_contact, 32);
    layoutIds.put(R.layout.fragment_f_c_r_recap_general, 33);
    layoutIds.put(R.layout.fragment_f_c_r_recap_project, 34);
    layoutIds.put(R.layout.fragment_filter, 35);
    layoutIds.put(R.layout.fragment_free_consultation_contact_details, 36);
    layoutIds.put(R.layout.fragment_free_consultation_published, 37);
    layoutIds.put(R.layout.fragment_free_consultation_published_without_dms, 38);
    layoutIds.put(R.layout.fragment_idea_book_comments, 39);
    layoutIds.put(R.layout.fragment_idea_book_photos, 40);
    layoutIds.put(R.layout.fragment_language_selection, 41);
    layoutIds.put(R.layout.fragment_location_filter, 42);
    layoutIds.put(R.layout.fragment_magazines, 43);
    layoutIds.put(R.layout.fragment_magazines_results, 44);
    layoutIds.put(R.layout.fragment_my_ideabooks, 45);
    layoutIds.put(R.layout.fragment_my_inquire_requests, 46);
    layoutIds.put(R.layout.fragment_my_room_idea_book, 47);
    layoutIds.put(R.layout.fragment_professional_about, 48);
    layoutIds.put(R.layout.fragment_professional_details, 49);
    layoutIds.put(R.layout.fragment_professional_project, 50);
    layoutIds.put(R.layout.fragment_professional_suggestions, 51);
    layoutIds.put(R.layout.fragment_professionals, 52);
    layoutIds.put(R.layout.fragment_professionals_results, 53);
    layoutIds.put(R.layout.fragment_project_room_selection, 54);
    layoutIds.put(R.layout.fragment_saved_magazines, 55);
    layoutIds.put(R.layout.fragment_search_keywords_suggestion, 56);
    layoutIds.put(R.layout.fragment_signin_home, 57);
    layoutIds.put(R.layout.fragment_suggestions_list, 58);
    layoutIds.put(R.layout.layout_contacting_buttons, 59);
    layoutIds.put(R.layout.layout_professional_details, 60);
    // 61 is the highest index; a value above it would pass the > 0 test in getDataBinder but match
    // no case, and so would fall through to return null.
    layoutIds.put(R.layout.toolbar_filters, 61);
  }

  /**
   * Returns the other mappers the data binding library should search besides this one: a single,
   * newly built instance of the base adapters mapper. A new list and instance are made on each
   * call, so a caller that changes the returned list does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is named by its fully qualified name because its simple name is the
    // same as this class's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one inflated root view. The resource id is first narrowed through
   * layoutIds, and an id not in the table yields null without the view being read. For a known id
   * the view must carry a tag, and that tag decides whether a binding is built. Example:
   * R.layout.fragment_diy maps to 24, case 24 expects "layout/fragment_diy_0", and that tag yields
   * a FragmentDiyBinding; any other non-null tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray does a binary search over its 61 sorted keys, once per call and before the
    // view is touched.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Every index stored in layoutIds lies between 1 and 61, and each has a case below, so past
    // this test the switch either returns a binding or throws. The final return null is reached
    // only for layout ids missing from the table.
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout id is known to this mapper, so views of other layouts
      // are never checked here.
      final Object tag = view.getTag();
      // A missing tag fails with a RuntimeException before the switch, separately from the
      // IllegalArgumentException each case throws for a tag that is present but different.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag by exact string equality. Because equals is called on the
      // literal, a tag object that is not a String is a mismatch rather than an error.
      switch(localizedLayoutId) {
        case  1: {
          // Example for case 1: R.layout.activity_article is stored as index 1, so a view inflated
          // from it with tag "layout/activity_article_0" gets an ArticleDetailBinding. The same
          // view with a null tag has already failed with "view must have a tag".
          if ("layout/activity_article_0".equals(tag)) {
            // A new binding object is constructed on every call and nothing here caches it, so two
            // calls for the same view give two separate bindings.
            return new ArticleDetailBinding(component, view);
          }
          // Any non-null tag other than the expected string ends here, including the tag of a
          // different layout's root. A mismatch therefore surfaces as an exception that names the
          // layout and the received tag, never as a null binding.
          throw new IllegalArgumentException("The tag for activity_article is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_bookmark_0".equals(tag)) {
            return new ProfileDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bookmark is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_country_selection_0".equals(tag)) {
            return new FilterToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_country_selection is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_diy_create_question_0".equals(tag)) {
            return new AskQuestionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_diy_create_question is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_diy_project_0".equals(tag)) {
            return new FabContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_diy_project is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_diy_question_0".equals(tag)) {
            return new CommentFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_diy_question is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_f_c_inquire_details_0".equals(tag)) {
            return new ToolbarFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_f_c_inquire_details is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_free_consultation_0".equals(tag)) {
            return new AppBarPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_free_consultation is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_full_image_view_0".equals(tag)) {
            return new BigImageViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_full_image_view is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_home_0".equals(tag)) {
            return new MainActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_ideabook_overview_0".equals(tag)) {
            return new MainActivityBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ideabook_overview is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_location_0".equals(tag)) {
            return new LocationSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_location is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/activity_my_inquire_request_0".equals(tag)) {
            return new ActivityMyInquireRequestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_inquire_request is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/activity_notifications_settings_0".equals(tag)) {
            return new MagazineItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notifications_settings is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/activity_professional_info_0".equals(tag)) {
            return new ProfessionalProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_professional_info is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/activity_project_info_0".equals(tag)) {
            return new ActivityProjectInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_project_info is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/activity_room_info_0".equals(tag)) {
            return new ProfessionalDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_room_info is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/dialog_fragment_edit_dms_bottom_sheet_0".equals(tag)) {
            return new TextQuestionBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_edit_dms_bottom_sheet is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/dialog_fragment_idea_book_bottom_sheet_0".equals(tag)) {
            return new PageFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_idea_book_bottom_sheet is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/dialog_image_uploading_0".equals(tag)) {
            return new ProgressRetryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_image_uploading is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_bookmarked_professionals_0".equals(tag)) {
            return new ItemListWithErrorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bookmarked_professionals is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/fragment_bookmarked_projects_0".equals(tag)) {
            return new ListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bookmarked_projects is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/fragment_contact_form_0".equals(tag)) {
            return new ProfileEditBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_form is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/fragment_diy_0".equals(tag)) {
            return new FragmentDiyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diy is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_diy_filter_0".equals(tag)) {
            return new FilterItemsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diy_filter is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/fragment_diy_project_info_0".equals(tag)) {
            return new CommentsSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diy_project_info is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/fragment_diy_projects_0".equals(tag)) {
            return new RefreshableListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diy_projects is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/fragment_diy_questions_0".equals(tag)) {
            return new ErrorListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diy_questions is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/fragment_edit_message_0".equals(tag)) {
            return new PhotoDescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_message is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/fragment_edit_profile_0".equals(tag)) {
            return new SignUpFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/fragment_expandable_filter_0".equals(tag)) {
            return new FragmentExpandableFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_expandable_filter is invalid. Received: " + tag);
        }
        // The root from the layout-large folder yields a ContactDetailsBinding and the root from
        // the default folder yields a ContactInfoBinding. Which class is built depends on the
        // resource variant Android inflated for the current screen configuration.
        case  32: {
          // The two tags differ, so the order of these two checks does not change the result. A
          // further folder variant would need its own check before the throw.
          if ("layout-large/fragment_f_c_r_recap_contact_0".equals(tag)) {
            return new ContactDetailsBinding(component, view);
          }
          if ("layout/fragment_f_c_r_recap_contact_0".equals(tag)) {
            return new ContactInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_f_c_r_recap_contact is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/fragment_f_c_r_recap_general_0".equals(tag)) {
            return new ThreeListsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_f_c_r_recap_general is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/fragment_f_c_r_recap_project_0".equals(tag)) {
            return new TextQuestionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_f_c_r_recap_project is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/fragment_filter_0".equals(tag)) {
            return new ApplyProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/fragment_free_consultation_contact_details_0".equals(tag)) {
            return new PreferencesFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_free_consultation_contact_details is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/fragment_free_consultation_published_0".equals(tag)) {
            return new FragmentFreeConsultationPublishedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_free_consultation_published is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/fragment_free_consultation_published_without_dms_0".equals(tag)) {
            return new PublishedProjectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_free_consultation_published_without_dms is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/fragment_idea_book_comments_0".equals(tag)) {
            return new SimpleRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_idea_book_comments is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/fragment_idea_book_photos_0".equals(tag)) {
            return new PhotosListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_idea_book_photos is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/fragment_language_selection_0".equals(tag)) {
            return new CountryListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language_selection is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/fragment_location_filter_0".equals(tag)) {
            return new DetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_location_filter is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/fragment_magazines_0".equals(tag)) {
            return new FilterListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_magazines is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/fragment_magazines_results_0".equals(tag)) {
            return new SearchResultsBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_magazines_results is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/fragment_my_ideabooks_0".equals(tag)) {
            return new TabbedPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_ideabooks is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/fragment_my_inquire_requests_0".equals(tag)) {
            return new RefreshListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_inquire_requests is invalid. Received: " + tag);
        }
        case  47: {
          if ("layout/fragment_my_room_idea_book_0".equals(tag)) {
            return new SwipeListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_room_idea_book is invalid. Received: " + tag);
        }
        case  48: {
          if ("layout/fragment_professional_about_0".equals(tag)) {
            return new DescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_professional_about is invalid. Received: " + tag);
        }
        case  49: {
          if ("layout/fragment_professional_details_0".equals(tag)) {
            return new FragmentProfessionalDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_professional_details is invalid. Received: " + tag);
        }
        case  50: {
          if ("layout/fragment_professional_project_0".equals(tag)) {
            return new FragmentProfessionalProjectBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_professional_project is invalid. Received: " + tag);
        }
        case  51: {
          if ("layout/fragment_professional_suggestions_0".equals(tag)) {
            return new RecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_professional_suggestions is invalid. Received: " + tag);
        }
        case  52: {
          if ("layout/fragment_professionals_0".equals(tag)) {
            return new SearchResultsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_professionals is invalid. Received: " + tag);
        }
        case  53: {
          if ("layout/fragment_professionals_results_0".equals(tag)) {
            return new SearchResultsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_professionals_results is invalid. Received: " + tag);
        }
        case  54: {
          if ("layout/fragment_project_room_selection_0".equals(tag)) {
            return new ChatBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_project_room_selection is invalid. Received: " + tag);
        }
        case  55: {
          if ("layout/fragment_saved_magazines_0".equals(tag)) {
            return new ErrorListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_saved_magazines is invalid. Received: " + tag);
        }
        case  56: {
          if ("layout/fragment_search_keywords_suggestion_0".equals(tag)) {
            return new RecyclerViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_keywords_suggestion is invalid. Received: " + tag);
        }
        case  57: {
          if ("layout/fragment_signin_home_0".equals(tag)) {
            return new SignUpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signin_home is invalid. Received: " + tag);
        }
        case  58: {
          if ("layout/fragment_suggestions_list_0".equals(tag)) {
            return new ReplyFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_suggestions_list is invalid. Received: " + tag);
        }
        case  59: {
          if ("layout/layout_contacting_buttons_0".equals(tag)) {
            return new ProfessionalContactBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_contacting_buttons is invalid. Received: " + tag);
        }
        case  60: {
          if ("layout/layout_professional_details_0".equals(tag)) {
            return new ItemCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_professional_details is invalid. Received: " + tag);
        }
        case  61: {
          if ("layout/toolbar_filters_0".equals(tag)) {
            return new ToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_filters is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIds has no entry for layoutId, so for those layouts the caller gets
    // null instead of an exception.
    return null;
  }

  /**
   * Variant for a layout given as several root views. It returns null for a null or empty array.
   * For a layout id found in layoutIds it requires the first view to carry a tag, and then returns
   * null as well; no binding object is constructed on any path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      // Returning here, before layoutIds is consulted, answers an empty array the same way for
      // known and unknown layouts.
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the rest of the array is not read.
      final Object tag = views[0].getTag();
      // An untagged first view of a known layout still throws, even though the method would
      // otherwise return null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null, whether or not the layout id is known.
    return null;
  }

  /**
   * Turns a variable id, as passed to setVariable, back into the variable's name. An id that no
   * binding here uses gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Example: ids 3, 11, 13 and 14 have no entry, so they come back as null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The reverse of the root tags checked in getDataBinder: a "<folder>/<layout name>_0" tag gives
   * that layout's resource id, and any other tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag short-circuits to the same 0 that an unknown tag gets below.
    if (tag == null) {
      return 0;
    }
    // The first call here runs InnerLayoutIdLookup's static initializer, which fills the map once.
    // A missing key gives a null Integer, so the next line tests for null before unboxing, which
    // would otherwise throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Example: both "layout-large/fragment_f_c_r_recap_contact_0" and
    // "layout/fragment_f_c_r_recap_contact_0" return R.layout.fragment_f_c_r_recap_contact, while
    // a tag without the "_0" suffix returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The table sits in its own nested class so that, by Java's class initialization rules, it is
   * built the first time convertBrIdToString reads it, not when DataBinderMapperImpl is loaded.
   */
  private static class InnerBrLookup {
    // The variable ids the bindings' setVariable methods handle; id 2 is "presenter" in most of
    // them, and several layouts name their view model variable with an id other than 17.
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      // Id 0 is "_all", the data binding library's name for the id that stands for every variable
      // at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(2, "presenter");
      // Ids 1, 4, 10 and 17 all map to "viewModel". A name returned here therefore does not tell a
      // caller which of those ids it came from.
      sKeys.put(4, "viewModel");
      sKeys.put(5, "clickHandler");
      sKeys.put(6, "clickListener");
      sKeys.put(7, "model");
      sKeys.put(8, "card");
      sKeys.put(9, "professional");
      sKeys.put(10, "viewModel");
      sKeys.put(12, "profile");
      // Ids 3, 11, 13 and 14 are skipped. The 14 ids stored here equal the array's initial
      // capacity.
      sKeys.put(15, "projectName");
      sKeys.put(16, "viewModelItems");
      sKeys.put(17, "viewModel");
    }
  }

  /**
   * Like InnerBrLookup, this map is built only when getLayoutId first reads it. Each key is a root
   * tag exactly as getDataBinder compares it, and each value is the layout id whose layoutIds
   * index leads to the case accepting that tag. So passing getLayoutId(tag) back into
   * getDataBinder with a view carrying that tag reaches a case that accepts it.
   */
  private static class InnerLayoutIdLookup {
    // One entry per root tag, so the layout-large variant of fragment_f_c_r_recap_contact has its
    // own entry beside the default one.
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(62);

    static {
      // Keys must stay character for character equal to the literals in getDataBinder's cases,
      // because both sides use exact String equality. A tag changed in only one place would make
      // getLayoutId and getDataBinder disagree.
      sKeys.put("layout/activity_article_0", com.online.homify.R.layout.activity_article);
      sKeys.put("layout/activity_bookmark_0", com.online.homify.R.layout.activity_bookmark);
      sKeys.put("layout/activity_country_selection_0", com.online.homify.R.layout.activity_country_selection);
      sKeys.put("layout/activity_diy_create_question_0", com.online.homify.R.layout.activity_diy_create_question);
      sKeys.put("layout/activity_diy_project_0", com.online.homify.R.layout.activity_diy_project);
      sKeys.put("layout/activity_diy_question_0", com.online.homify.R.layout.activity_diy_question);
      sKeys.put("layout/activity_f_c_inquire_details_0", com.online.homify.R.layout.activity_f_c_inquire_details);
      sKeys.put("layout/activity_free_consultation_0", com.online.homify.R.layout.activity_free_consultation);
      sKeys.put("layout/activity_full_image_view_0", com.online.homify.R.layout.activity_full_image_view);
      sKeys.put("layout/activity_home_0", com.online.homify.R.layout.activity_home);
      sKeys.put("layout/activity_ideabook_overview_0", com.online.homify.R.layout.activity_ideabook_overview);
      sKeys.put("layout/activity_location_0", com.online.homify.R.layout.activity_location);
      sKeys.put("layout/activity_my_inquire_request_0", com.online.homify.R.layout.activity_my_inquire_request);
      sKeys.put("layout/activity_notifications_settings_0", com.online.homify.R.layout.activity_notifications_settings);
      sKeys.put("layout/activity_professional_info_0", com.online.homify.R.layout.activity_professional_info);
      sKeys.put("layout/activity_project_info_0", com.online.homify.R.layout.activity_project_info);
      sKeys.put("layout/activity_room_info_0", com.online.homify.R.layout.activity_room_info);
      sKeys.put("layout/dialog_fragment_edit_dms_bottom_sheet_0", com.online.homify.R.layout.dialog_fragment_edit_dms_bottom_sheet);
      sKeys.put("layout/dialog_fragment_idea_book_bottom_sheet_0", com.online.homify.R.layout.dialog_fragment_idea_book_bottom_sheet);
      sKeys.put("layout/dialog_image_uploading_0", com.online.homify.R.layout.dialog_image_uploading);
      sKeys.put("layout/fragment_bookmarked_professionals_0", com.online.homify.R.layout.fragment_bookmarked_professionals);
      sKeys.put("layout/fragment_bookmarked_projects_0", com.online.homify.R.layout.fragment_bookmarked_projects);
      sKeys.put("layout/fragment_contact_form_0", com.online.homify.R.layout.fragment_contact_form);
      sKeys.put("layout/fragment_diy_0", com.online.homify.R.layout.fragment_diy);
      sKeys.put("layout/fragment_diy_filter_0", com.online.homify.R.layout.fragment_diy_filter);
      sKeys.put("layout/fragment_diy_project_info_0", com.online.homify.R.layout.fragment_diy_project_info);
      sKeys.put("layout/fragment_diy_projects_0", com.online.homify.R.layout.fragment_diy_projects);
      sKeys.put("layout/fragment_diy_questions_0", com.online.homify.R.layout.fragment_diy_questions);
      sKeys.put("layout/fragment_edit_message_0", com.online.homify.R.layout.fragment_edit_message);
      sKeys.put("layout/fragment_edit_profile_0", com.online.homify.R.layout.fragment_edit_profile);
      sKeys.put("layout/fragment_expandable_filter_0", com.online.homify.R.layout.fragment_expandable_filter);
      // Both recap_contact tags map to the same resource id, which gives this map 62 keys for 61
      // layouts. The id returned no longer says which folder the tag came from; getDataBinder
      // tells the two apart from the view's own tag.
      sKeys.put("layout-large/fragment_f_c_r_recap_contact_0", com.online.homify.R.layout.fragment_f_c_r_recap_contact);
      sKeys.put("layout/fragment_f_c_r_recap_contact_0", com.online.homify.R.layout.fragment_f_c_r_recap_contact);
      sKeys.put("layout/fragment_f_c_r_recap_general_0", com.online.homify.R.layout.fragment_f_c_r_recap_general);
      sKeys.put("layout/fragment_f_c_r_recap_project_0", com.online.homify.R.layout.fragment_f_c_r_recap_project);
      sKeys.put("layout/fragment_filter_0", com.online.homify.R.layout.fragment_filter);
      sKeys.put("layout/fragment_free_consultation_contact_details_0", com.online.homify.R.layout.fragment_free_consultation_contact_details);
      sKeys.put("layout/fragment_free_consultation_published_0", com.online.homify.R.layout.fragment_free_consultation_published);
      sKeys.put("layout/fragment_free_consultation_published_without_dms_0", com.online.homify.R.layout.fragment_free_consultation_published_without_dms);
      sKeys.put("layout/fragment_idea_book_comments_0", com.online.homify.R.layout.fragment_idea_book_comments);
      sKeys.put("layout/fragment_idea_book_photos_0", com.online.homify.R.layout.fragment_idea_book_photos);
      sKeys.put("layout/fragment_language_selection_0", com.online.homify.R.layout.fragment_language_selection);
      sKeys.put("layout/fragment_location_filter_0", com.online.homify.R.layout.fragment_location_filter);
      sKeys.put("layout/fragment_magazines_0", com.online.homify.R.layout.fragment_magazines);
      sKeys.put("layout/fragment_magazines_results_0", com.online.homify.R.layout.fragment_magazines_results);
      sKeys.put("layout/fragment_my_ideabooks_0", com.online.homify.R.layout.fragment_my_ideabooks);
      sKeys.put("layout/fragment_my_inquire_requests_0", com.online.homify.R.layout.fragment_my_inquire_requests);
      sKeys.put("layout/fragment_my_room_idea_book_0", com.online.homify.R.layout.fragment_my_room_idea_book);
      sKeys.put("layout/fragment_professional_about_0", com.online.homify.R.layout.fragment_professional_about);
      sKeys.put("layout/fragment_professional_details_0", com.online.homify.R.layout.fragment_professional_details);
      sKeys.put("layout/fragment_professional_project_0", com.online.homify.R.layout.fragment_professional_project);
      sKeys.put("layout/fragment_professional_suggestions_0", com.online.homify.R.layout.fragment_professional_suggestions);
      sKeys.put("layout/fragment_professionals_0", com.online.homify.R.layout.fragment_professionals);
      sKeys.put("layout/fragment_professionals_results_0", com.online.homify.R.layout.fragment_professionals_results);
      sKeys.put("layout/fragment_project_room_selection_0", com.online.homify.R.layout.fragment_project_room_selection);
      sKeys.put("layout/fragment_saved_magazines_0", com.online.homify.R.layout.fragment_saved_magazines);
      sKeys.put("layout/fragment_search_keywords_suggestion_0", com.online.homify.R.layout.fragment_search_keywords_suggestion);
      sKeys.put("layout/fragment_signin_home_0", com.online.homify.R.layout.fragment_signin_home);
      sKeys.put("layout/fragment_suggestions_list_0", com.online.homify.R.layout.fragment_suggestions_list);
      sKeys.put("layout/layout_contacting_buttons_0", com.online.homify.R.layout.layout_contacting_buttons);
      sKeys.put("layout/layout_professional_details_0", com.online.homify.R.layout.layout_professional_details);
      // toolbar_filters is the last entry, matching index 61 in layoutIds and the last case in
      // getDataBinder. The three tables list layouts in the same order, so a missing entry shows
      // up by position.
      sKeys.put("layout/toolbar_filters_0", com.online.homify.R.layout.toolbar_filters);
    }
  }
}

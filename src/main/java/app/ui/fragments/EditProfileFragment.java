/*
 * Profile-editing screen that binds a view model to the layout, sends taps to activity-result
 * launchers for gallery, camera, text and place pickers, and feeds their results back into the
 * view model. onAttach registers the launchers before calling the superclass. initViews then
 * builds an image picker whose callbacks fire those launchers, and subscribes to the view model's
 * LiveData. A loaded profile turns a camera file or a picked avatar into an upload, or finishes
 * the activity if neither exists. A submit-list emission builds and saves the profile, and a
 * portfolio result finishes the activity. The viewModel field must already be set when initViews
 * runs, since it is dereferenced there.
 */
package app.ui.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.analytics.AnalyticsFacade;
import app.base.BaseFragment;
import app.base.BaseViewModel;
import app.contracts.DialingCodeContract;
import app.contracts.LocationContract;
import app.contracts.PickImagesContract;
import app.browse.LocationResult;
import app.databinding.ProfileEditBinding;
import app.databinding.SignUpFormBinding;
import app.error.ErrorHandler;
import app.error.ImagePicker;
import app.util.HelperFunctions;
import app.util.ImageConfig;
import app.util.ImageUrlTransformer.ImageUrlBuilder;
import app.util.SharedPreferenceHelper;
import app.viewmodel2.MyProfileViewModel;

import com.bumptech.glide.Glide;
import com.online.homify.R;
import com.online.homify.api.HomifyException;
import com.online.homify.model.GoogleReview;
import com.online.homify.model.Image;
import com.online.homify.model.Photo;
import com.online.homify.model.User;
import com.online.homify.model.UserAccount;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import kotlin.Unit;

import dagger.android.support.AndroidSupportInjection;

public class EditProfileFragment extends BaseFragment<ProfileEditBinding> {

    /**
     * Created in initViews only when still null, so a handler set earlier is kept when the view is
     * rebuilt.
     */
    private ErrorHandler errorHandler;
    /**
     * Rebuilt on every initViews and null before that, which is why each user of it checks for
     * null first.
     */
    private ImagePicker imagePicker = null;
    /**
     * The launchers are null until registerLaunchers runs from onAttach; every launch site checks
     * for null, so a tap before then does nothing.
     */
    private ActivityResultLauncher<String> imageLauncher = null;
    private ActivityResultLauncher<Uri> cameraLauncher = null;
    private ActivityResultLauncher<Unit> textLauncher = null;
    private ActivityResultLauncher<Unit> placeLauncher = null;

    /**
     * PNG bytes of the last gallery pick; onProfileLoaded uploads them only when no camera file
     * path is present.
     */
    private byte[] avatarBytes;
    /**
     * Public so the accessor class can assign it; createViewModel hands this same instance to the
     * base class.
     */
    public MyProfileViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_profile;
    }

    @Override
    protected void initViews() {
        if (errorHandler == null) {
            errorHandler = new ErrorHandler(this);
        }
        // The picker's callbacks lead back into this fragment: the liveness check reads the
        // activity's finishing state, the first callback launches the gallery contract and the
        // second launches the camera.
        imagePicker = new ImagePicker(
                EditProfileFragment.class.getSimpleName(),
                requireContext(),
                () -> isActivityAlive(),
                image -> launchTextInput(image),
                path -> launchCameraUri(path));

        // Sets the base class's view model field before observeError is called.
        super.viewModel = viewModel;
        observeError(errorHandler);
        // The save button and the progress bar are bound to the view model.
        if (binding instanceof SignUpFormBinding) {
            ((SignUpFormBinding) binding).setViewModel(viewModel);
        }
        // With a lifecycle owner set, LiveData bound in the layout only updates while the view's
        // lifecycle is active.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // the loaded profile's fields arrive posted; once they are in, they are checked as typed ones are
        binding.getRoot().post(() -> viewModel.resetFields());

        // Click targets are wired as they stand: the errors text opens the text contract, the
        // password field opens the place picker and the camera overlay clears the picked image.
        binding.tvErrors.setOnClickListener(v -> onPhotoClicked(v));
        viewModel.getLocation().observe(getViewLifecycleOwner(), this::loadAvatar);
        binding.txtPassword.setOnClickListener(v -> onPlaceClicked(v));
        binding.ivProfileCameraOverlay.setOnClickListener(v -> onRemovePhotoClicked(v));

        viewModel.getProfileLiveData().observe(getViewLifecycleOwner(), this::onProfileLoaded);

        viewModel.getPortfolio().observe(getViewLifecycleOwner(), this::onSaveSucceeded);

        viewModel.getSubmitList().observe(getViewLifecycleOwner(), this::submitProfile);
    }

    @Override
    protected BaseViewModel<Object> createViewModel() {
        return viewModel;
    }

    /**
     * Loading is cleared first so the progress state stops whichever path follows. Only a kind-2
     * error whose URL equals "myProfile" gets code 999; a null handler, a null exception and every
     * other case go to the base implementation.
     */
    @Override
    protected void reportError(ErrorHandler errorHandler, HomifyException e) {
        viewModel.setLoading(false);
        if (errorHandler == null
                || e == null) {
            super.reportError(errorHandler, e);
        } else {
            switch (e.getKind()) {
                case 2:
                    String successUrl = e.getUrl();
                    String noProfileUrl = "myProfile";
                    if (successUrl.equals(noProfileUrl)) {
                        errorHandler.handleErrorCode(999);
                    } else {
                        super.reportError(errorHandler, e);
                    }
                    break;
                default:
                    super.reportError(errorHandler, e);
            }
        }
    }

    /**
     * Runs on each profile emission. It saves the location, tracks the account id when one is
     * present, then takes exactly one path in priority order: a non-empty camera path is
     * compressed and passed to updateName, else stored avatar bytes are uploaded, else the
     * activity finishes. Example: after a gallery pick with no camera path, avatarBytes is
     * non-null, so uploadPhoto runs and the screen stays open.
     */
    private void onProfileLoaded(UserAccount userAccount) {
        viewModel.saveLocation();
        if (userAccount != null && userAccount.getId() != null) {
            AnalyticsFacade.INSTANCE.trackAuthorHire(userAccount.getId());
        }
        if (imagePicker != null && !TextUtils.isEmpty(imagePicker.getCameraFilePath())) {
            viewModel.updateName(HelperFunctions.compressBitmap(getActivity(), imagePicker.getCameraFilePath(), "img"));
        } else if (avatarBytes != null) {
            viewModel.uploadPhoto(avatarBytes);
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Injects dependencies, then registers the launchers before super.onAttach.
     * registerForActivityResult has to be called during fragment initialization, and onAttach
     * meets that.
     */
    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        registerLaunchers();
        super.onAttach(context);
    }

    /**
     * Each launcher forwards its result to the matching handler. The TakePicture result is a
     * Boolean; the other result types come from the app's contracts.
     */
    private void registerLaunchers() {
        cameraLauncher = registerForActivityResult(
                new ActivityResultContracts.TakePicture(),
                result -> onCameraResult(result)
        );

        imageLauncher = registerForActivityResult(
                new PickImagesContract(),
                result -> onImagePicked(result)
        );

        textLauncher = registerForActivityResult(
                new DialingCodeContract(),
                view -> onTextPicked(view)
        );

        placeLauncher = registerForActivityResult(
                new LocationContract(),
                view -> onPlacePicked(view)
        );
    }

    /**
     * TakePicture writes into the Uri it was launched with, so on success the preview reloads from
     * the picker's stored camera file path.
     */
    private void onCameraResult(Boolean result) {
        if (result) {
            if (imagePicker != null) {
                binding.ivProfile.setImageURI(Uri.parse(imagePicker.getCameraFilePath()));
            }
        }
    }

    /**
     * Shows the picked Uri at once, then decodes a downsampled copy (200 is the size passed) and
     * encodes it as PNG. PNG is lossless, so the quality value 50 has no effect. Recycling comes
     * after toByteArray, once the bytes are copied out. On IOException, avatarBytes keeps its
     * earlier value.
     */
    private void onImagePicked(Uri imagePath) {
        if (imagePath != null
        ) {
            try {
                binding.ivProfile.setImageURI(imagePath);
                Bitmap photo = HelperFunctions.decodeSampledBitmap(requireActivity(), imagePath, 200);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                photo.compress(Bitmap.CompressFormat.PNG, 50, baos);

                avatarBytes = baos.toByteArray();
                photo.recycle();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null result changes nothing. Otherwise the value becomes the currency symbol, which
     * submitProfile later joins with the description text through joinWithDash.
     */
    private void onTextPicked(String fullName) {
        if (fullName != null) {

            viewModel.setCurrencySymbol(fullName);
            // The number is read from the email input after focus moves there.
            binding.etEmail.requestFocus(View.FOCUS_DOWN);
            viewModel.saveWithPrefix(binding.etEmail.getText().toString());
        }
    }

    /**
     * A place counts only if its location string is non-empty; then the area, title and
     * coordinates are all set together.
     */
    private void onPlacePicked(LocationResult place) {
        if (place != null
                && place.getLocation() != null
                && !place.getLocation().isEmpty()) {
            viewModel.onAreaChanged(place.getLocation());
            // The country code is stored as the profile title, which submitProfile later requires
            // to be non-null.
            viewModel.setProfileTitle(place.getCountryCode());
            viewModel.setLocation(place.getLatitude(), place.getLongitude());
            binding.vPasswordLayout.requestFocus(View.FOCUS_DOWN);
        }
    }

    /**
     * Returns Unit.INSTANCE because the picker takes Kotlin function callbacks; the launch is
     * skipped while the launcher is unregistered.
     */
    private Unit launchTextInput(String image) {
        if (imageLauncher != null) {
            imageLauncher.launch(image);
        }
        return Unit.INSTANCE;
    }

    private Unit launchCameraUri(Uri path) {
        if (cameraLauncher != null) {
            cameraLauncher.launch(path);
        }
        return Unit.INSTANCE;
    }

    /**
     * Tracks the stored user's id when present, then stops loading and finishes the activity; a
     * detached fragment only stops loading.
     */
    private void onSaveSucceeded(Photo result) {
        User user = SharedPreferenceHelper.getInstance().getUser(getContext());
        if (user != null && user.getId() != null) {
            AnalyticsFacade.INSTANCE.trackAuthorPortfolio(user.getId());
        }
        viewModel.setLoading(false);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Each submit-list emission starts a save built from the current field values. splitName's
     * index 1 is read for the price field, so it must return at least two elements; the size
     * field's first part has its commas removed. A null profile title sends code 999 to the error
     * handler instead of saving.
     */
    private void submitProfile(ArrayList<?> images) {
        String postalCode = viewModel.getProfileTitle();
        if (postalCode != null) {
            GoogleReview googleReview =
                    new GoogleReview(viewModel.photo.text.getValue(),
                            HelperFunctions.splitName(viewModel.priceField.text.getValue())[0],
                            HelperFunctions.splitName(viewModel.priceField.text.getValue())[1],
                            HelperFunctions.joinWithDash(viewModel.currencySymbol.getValue(), viewModel.descriptionField.text.getValue()),
                            HelperFunctions.splitName(viewModel.sizeField.text.getValue())[0].replace(",", ""),
                            postalCode);
            viewModel.saveProfile(googleReview);
        } else {
            errorHandler.handleErrorCode(999);
        }
    }

    private void onPhotoClicked(View view) {
        if (textLauncher != null) {
            textLauncher.launch(Unit.INSTANCE);
        }
    }

    /**
     * Tracks the stored user's id, then clears the picker before dispatchChange, so the change
     * that goes out reflects the emptied picker.
     */
    private void onRemovePhotoClicked(View view) {

        User user = SharedPreferenceHelper.getInstance().getUser(getContext());
        if (user != null && user.getId() != null) {
            AnalyticsFacade.INSTANCE.trackAuthorRating(user.getId());
        }
        if (imagePicker != null) {
            imagePicker.clear();
            imagePicker.dispatchChange();
        }
    }

    /**
     * Builds an avatar-sized URL for the image; Glide.with on the view ties the request to that
     * view's lifecycle.
     */
    private void loadAvatar(Image imageUrl) {
        Glide.with(binding.ivProfile)
                .load(new ImageUrlBuilder(imageUrl, ImageConfig.ImageType.AVATAR)
                        .withAvatarSize(getActivity())
                        .build())
                .apply(ImageConfig.AVATAR_OPTIONS)
                .into(binding.ivProfile);
    }

    private void onPlaceClicked(View view) {

        if (placeLauncher != null) {
            placeLauncher.launch(Unit.INSTANCE);
        }
    }

    /**
     * Boxed for the picker's callback; requireActivity throws if the fragment is no longer
     * attached.
     */
    private Boolean isActivityAlive() {
        return !requireActivity().isFinishing();
    }
}

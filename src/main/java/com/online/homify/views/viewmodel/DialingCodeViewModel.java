/*
 * Thin layer over ContactRepository for the dialing-code list. getDialingCodes returns the
 * repository's LiveData and reloadDialingCodes asks it to load again; neither holds state here.
 */
package com.online.homify.views.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.online.homify.model.DialingCode;
import com.online.homify.repository.ContactRepository;

import java.util.List;

public class DialingCodeViewModel extends ViewModel {

    ContactRepository contactRepository;

    public DialingCodeViewModel(ContactRepository contactRepository) {
        this.contactRepository = contactRepository;
    }

    public LiveData<List<DialingCode>> getDialingCodes() {
        return contactRepository.getDialingCodes();
    }

    public void reloadDialingCodes() {
        contactRepository.loadDialingCodes();
    }

}

/*
 * Hands the result of a deep-link lookup to SplashActivity's view model: success selects a country
 * from the returned link, and failure first compares the launch intent's URI with one fixed
 * address, then skips country selection.
 */
package com.online.homify.views.activities;

import app.network.ResponseCallback;

class DeepLinkCallback implements ResponseCallback<String>
{
    @Override
    public void onError(Throwable throwable)
    {
        // When the launch intent has no data, getData() returns null and toString() throws, so the
        // catch skips the comparison.
        try {

            String currentUrl = splashActivity.getIntent().getData().toString();
            if (currentUrl.equals("https://www.app.example/conversations"))
            {
                splashActivity.viewModel.selectCountry(splashActivity.getIntent().getData().toString());
            }
        }
        catch (Exception ignored)
        {
            // the launch intent carries no usable link
        }


        splashActivity.viewModel.skipCountry();

    }
    final SplashActivity splashActivity;
    DeepLinkCallback(SplashActivity splashActivity)
    {
        this.splashActivity = splashActivity;
    }


    @Override
    public void onSuccess(String link) {
        splashActivity.viewModel.selectCountry(link);

    }
}

package app.floating.dictionary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.RemoteException;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.ads.nativetemplates.TemplateView;
import com.mellavo.fldfloatingdictionary.R;

import app.home.NativeAdLoadedListener;

import q2.b3_2;
import q2.c3_2;
import q2.g0_2;
import q2.t3_2;

import r3.a40;
import r3.g10;
import r3.x90;

/**
 * Static helpers for dialogs, native ads, clipboard, toasts and the keyboard, plus state shared by
 * the floating dictionary.
 */
public final class UiHelper {

    /**
     * Starts null. TtsInitListener and SpeakerClickListener call it without a null check, so it
     * must be set before either of them runs.
     */
    public static TextToSpeech tts = null;

    /**
     * Selects the night layouts for the popup and its suggestion rows in PopupSetupConsumer.
     */
    public static boolean isNightMode = false;

    /**
     * Creates a dialog with the specified context and view.
     *
     * The given view becomes the content view of the dialog, and the dialog's window
     * gets a transparent background.
     *
     * @param context The {@link Context} in which the dialog is displayed.
     * @param view The {@link View} to be set as the content view of the dialog.
     * @return The created dialog.
     */
    public static AlertDialog createDialog(Context context, View view) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).setView(view).create();
        // getWindow() can return null, so the transparent background is set only when a window
        // exists.
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return alertDialog;
    }

    /**
     * Loads a native ad and displays it in the given TemplateView.
     * The method handles ad loading, error handling, and sets up the ad listener.
     *
     * @param context       The context from which the ad is being loaded.
     * @param adContainer   The TemplateView where the ad will be placed.
     * @param adUnitId      The ad unit ID for the native ad.
     */
    public static void loadNativeAd(Activity context, TemplateView adContainer, String adUnitId) {
        // Hide the ad container initially
        adContainer.setVisibility(View.GONE);

        // The ad loader requires a non-null context
        if (context == null) {
            // The container is hidden before this check, so it stays GONE even when this throws.
            throw new NullPointerException("context cannot be null");
        }

        q2.n_2 googleAdsManager = q2.p_2.f.b;
        g10 linkedAdsManager = new g10();
        // Throws NullPointerException here if the shared manager is null, before any loader is
        // built.
        googleAdsManager.getClass();

        // Create the builder for the ad loader
        q2.j_2 adLoaderBuilder = new q2.j_2(googleAdsManager, context, adUnitId,
                linkedAdsManager);

        // Create the loader and add a listener to handle when the ad is loaded
        g0_2 adsManager = (g0_2) adLoaderBuilder.d(context, false);
        NativeAdLoadedListener adLoadedListener = new NativeAdLoadedListener(adContainer, context);
        try {
            // The called methods do not declare RemoteException
            if (false) {
                throw (RemoteException) null;
            }
            adsManager.z0(new a40(adLoadedListener));
        } catch (RemoteException e) {
            // A failure is only logged. Loading goes on without the native-ad listener.
            x90.h("Failed to add google native ad listener", e);
        }

        // Set up the ad listener to handle when the ad is ready to be displayed
        j2.c_2 adListener = new j2.c_2() {
            // The container is made visible only from here. If this never runs, it stays GONE from
            // the start of the method.
            @Override
            public final void e() {
                // Show the ad container when the ad has loaded
                adContainer.setVisibility(View.VISIBLE);
            }
        };
        try {
            // Same unreachable throw as above. It lets the catch of the checked RemoteException
            // compile.
            if (false) {
                throw (RemoteException) null;
            }
            adsManager.P0(new t3_2(adListener));
        } catch (RemoteException e) {
            // Logged only. The loader is still built below.
            x90.h("Failed to set AdListener.", e);
        }

        // Create and build the AdLoader instance
        j2.d_2 adLoader;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // adLoader is assigned on both paths, so the load request below is always sent.
            adLoader = new j2.d_2(context, adsManager.a());
        } catch (RemoteException e) {
            x90.e("Failed to build AdLoader.", e);
            // On failure the loader is built from a fallback, so the request below still goes out.
            c3_2 a3Fallback = new c3_2();
            adLoader = new j2.d_2(context, new b3_2(a3Fallback));
        }

        // Build a request and load the ad with it
        j2.e_2.a_2 builderAd = new j2.e_2.a_2();
        // The request carries only the builder's default values.
        adLoader.a(new j2.e_2(builderAd));
    }

    /**
     * Copies the given text to the system clipboard and shows a confirmation toast.
     *
     * @param context   The context from which to access the clipboard and show the toast.
     * @param text      The text to be copied to the clipboard.
     * @param key       A descriptive label for the clipboard data, also used in the toast message.
     */
    public static void copyToClipboard(Context context, String text, String key) {
        // Get the ClipboardManager from the system services
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // Create a new ClipData instance with the provided text and label
        ClipData clip = ClipData.newPlainText(key, text);

        // Set the clipboard's primary clip to the created ClipData
        clipboard.setPrimaryClip(clip);

        // Display a toast indicating that the text has been copied
        showToast(context, key.concat(" copied!"));
    }

    /**
     * Expands the given part of speech abbreviation into its full text representation.
     *
     * @param partOfSpeech The abbreviated part of speech string.
     * @return The full text representation of the part of speech.
     */
    public static String expandPartOfSpeech(String partOfSpeech) {
        // A null argument throws NullPointerException at the switch. An unknown code comes back
        // unchanged. Matching is exact and case-sensitive, so "N" stays "N" while "n" becomes
        // "Noun".
        switch (partOfSpeech) {
            case "n":
                partOfSpeech = "Noun";
                break;
            case "v":
                partOfSpeech = "Verb";
                break;
            case "adj":
                partOfSpeech = "Adjective";
                break;
            case "adv":
                partOfSpeech = "Adverb";
                break;
            // Keys match whole strings only. "prpp", "prp", "prf", "prn", "prt" and "prv"
            // therefore never shadow one another, and case order does not matter.
            case "prpp":
                partOfSpeech = "Prepositional phrase";
                break;
            case "inf":
                partOfSpeech = "Infix";
                break;
            case "int":
                partOfSpeech = "Interjection";
                break;
            case "nm":
                partOfSpeech = "Name";
                break;
            case "num":
                partOfSpeech = "Numeral";
                break;
            case "pct":
                partOfSpeech = "Punctuation";
                break;
            case "ab":
                partOfSpeech = "Abbreviation";
                break;
            case "af":
                partOfSpeech = "Affix";
                break;
            case "ar":
                partOfSpeech = "Article";
                break;
            case "ch":
                partOfSpeech = "Character";
                break;
            case "cn":
                partOfSpeech = "Conjunction";
                break;
            case "cr":
                partOfSpeech = "Circumfix";
                break;
            case "prf":
                partOfSpeech = "Prefix";
                break;
            case "prn":
                partOfSpeech = "Pronoun";
                break;
            case "prp":
                partOfSpeech = "Preposition";
                break;
            case "ph":
                partOfSpeech = "Phrase";
                break;
            case "dt":
                partOfSpeech = "Determiner";
                break;
            case "prt":
                partOfSpeech = "Particle";
                break;
            case "pp":
                partOfSpeech = "Postposition";
                break;
            case "prv":
                partOfSpeech = "Proverb";
                break;
            case "sf":
                partOfSpeech = "Suffix";
                break;
            case "sm":
                partOfSpeech = "Symbol";
                break;
            case "intf":
                partOfSpeech = "Interfix";
                break;
        }
        return partOfSpeech;
    }

    /**
     * Hides the keyboard from the given view.
     *
     * This method uses the {@link InputMethodManager} to hide the keyboard associated with the provided view.
     * Nothing happens when the view is null.
     *
     * @param context The {@link Context} from which to get the system services.
     * @param view The {@link AutoCompleteTextView} from which to hide the keyboard.
     */
    public static void hideKeyboard(Context context, AutoCompleteTextView view) {
        // A null view is skipped. The context is still dereferenced only when a view is given.
        if (view != null) {
            final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flags 0 hides the keyboard however it was shown, not only when it was shown
            // implicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Displays a custom toast with a given message.
     *
     * This method inflates a custom layout for the toast, sets the provided message, and shows the toast on the screen.
     * The toast is displayed for a short duration (LENGTH_SHORT) and is centered on the screen.
     *
     * @param context The {@link Context} used to create the toast.
     * @param msg The message to be displayed in the toast.
     */
    @SuppressLint("InflateParams")
    public static void showToast(Context context, String msg) {
        // Inflated without a parent because a Toast has no view tree to attach to. That is why
        // InflateParams is suppressed.
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_custom_toast, null);
        TextView text = layout.findViewById(R.id.textView_toast_message);
        text.setText(msg);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}

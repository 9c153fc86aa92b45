/*
 * Shows one "other information" section of a product as a titled page of formatted text. onCreate
 * reads params as JSON into an OtherInformationSection. It sets the toolbar title through
 * SystemUtils.getStringByName, using the section title. The section content goes to
 * setContentText, which turns it into HTML and renders it with inline images and custom tags.
 */
package fr.valnodor.aoc2.ui.productdetails;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.google.gson.Gson;

import fr.valnodor.aoc2.R;
import fr.valnodor.aoc2.data.productsdetails.local.OtherInformationSection;
import fr.valnodor.aoc2.databinding.ActivityProductDetailsSimpleTextBinding;
import fr.valnodor.aoc2.servicecalls.MarketConfig;
import fr.valnodor.aoc2.ui.base.activity.BaseDummyActivityViewModelImpl;
import fr.valnodor.aoc2.ui.base.activity.BaseWithToolbarActivity;
import fr.valnodor.aoc2.utils.GlideImageGetter;
import fr.valnodor.aoc2.utils.HtmlTagHandler;
import fr.valnodor.aoc2.utils.SystemUtils;

import java.nio.charset.StandardCharsets;

import org.koin.android.compat.ViewModelCompat;

public class ProductDetailsSimpleTextActivity extends BaseWithToolbarActivity<BaseDummyActivityViewModelImpl> {
    private ActivityProductDetailsSimpleTextBinding activityProductDetailsSimpleTextBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityProductDetailsSimpleTextBinding = ActivityProductDetailsSimpleTextBinding.inflate(getLayoutInflater());
        View view = activityProductDetailsSimpleTextBinding.getRoot();
        setContentView(view);

        viewModel = ViewModelCompat.getViewModel(this, BaseDummyActivityViewModelImpl.class);
        bindCoordinator(viewModel);
        // params must be JSON for OtherInformationSection; a null result would throw on the next
        // line.
        OtherInformationSection information = new Gson().fromJson(params, OtherInformationSection.class);
        setToolbarTitleString(SystemUtils.getStringByName(this, information.getSectionTitle()));
        toolbarShowStartIcon(true);
        toolbarShowEndIcon(false);
        setContentText(information.getSectionContent());
        setObservers();
    }

    /**
     * Set the content text.
     *
     * @param contentText the text
     */
    private void setContentText(String contentText) {
        // Html.fromHtml drops plain newlines, so each becomes <br>. For example, "a\nb" renders as
        // two lines instead of "a b".
        String textBody = contentText.replace("\n", "<br>");
        // For the GR market, the text is encoded with the platform default charset and decoded
        // again as UTF-8.
        if(MarketConfig.isGRMarket()) {
            byte[] utf8Bytes = textBody.getBytes();
            textBody = new String(utf8Bytes, StandardCharsets.UTF_8);
        }
        Typeface typeFaceRegular = Typeface.create(ResourcesCompat.getFont(this, R.font.roboto_regular), Typeface.NORMAL);
        // GlideImageGetter gets the target TextView so it can load img sources into it.
        // HtmlTagHandler receives the tags that fromHtml does not handle itself.
        Spannable spannable = new SpannableString(Html.fromHtml(textBody,
                new GlideImageGetter(this,
                        activityProductDetailsSimpleTextBinding.tvContentText), new HtmlTagHandler()));
        // Covers the whole text, from 0 to its length; INCLUSIVE_EXCLUSIVE extends the span to
        // text inserted at its start.
        spannable.setSpan(typeFaceRegular, 0, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        activityProductDetailsSimpleTextBinding.tvContentText.setText(spannable);
    }

}

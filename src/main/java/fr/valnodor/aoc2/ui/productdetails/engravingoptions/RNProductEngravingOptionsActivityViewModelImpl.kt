/*
 * Backs the embedded engraving screen. `onViewReady` parses the product JSON into main and
 * secondary details, logs an engraving-started event and builds the view bundle from `getRNData`.
 * When the embedded view calls `performAction` with `SET_ENGRAVE`, the callback and product id are
 * stored, the shared basket view model is asked to add the engraved product, and a validation
 * event is logged. Basket updates forwarded by the activity are checked for that product id. On a
 * match, the callback receives the remote basket as JSON and the screen closes. HTTP faults go
 * back through the same callback as an error.
 */
package fr.valnodor.aoc2.ui.productdetails.engravingoptions

import android.app.Application

import com.facebook.react.bridge.Callback
import com.google.gson.Gson

import fr.valnodor.aoc2.data.AnalyticsEvents
import fr.valnodor.aoc2.data.AnalyticsTypes
import fr.valnodor.aoc2.data.RnError
import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.data.basket.local.LocalBasket
import fr.valnodor.aoc2.data.basket.remote.ProductToAddToBasketData
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.error.SfccHttpErrorFault
import fr.valnodor.aoc2.data.productsdetails.local.EngravingDetails
import fr.valnodor.aoc2.data.productsdetails.local.LocalFullProductDetails
import fr.valnodor.aoc2.data.productsdetails.local.LocalProductSecondaryDetails
import fr.valnodor.aoc2.data.productsdetails.local.RNActionNames
import fr.valnodor.aoc2.data.productslist.local.LocalProductMainDetails
import fr.valnodor.aoc2.ui.base.activity.RNBaseActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.utils.Aoc2Log
import fr.valnodor.aoc2.utils.LocaleUtils
import fr.valnodor.aoc2.utils.tracking.analytics.AnalyticsProductInfoUtils

import org.koin.java.KoinJavaComponent

class RNProductEngravingOptionsActivityViewModelImpl(
    application: Application,
    coordinator: AppCoordinatorImpl,
    settingsConfigurationRepository: SettingsConfigurationRepository,
    siteConfigurationRepository: SiteConfigurationRepository
) :
    RNBaseActivityViewModelImpl<AppCoordinatorImpl>(application, coordinator, settingsConfigurationRepository, siteConfigurationRepository),
    RNProductEngravingOptionsActivityViewModel {

    /**
     * Set only in `onViewReady`, so tracking, `getRNData` and `performAction` rely on that call
     * having run first.
     */
    private lateinit var localProductMainDetails: LocalProductMainDetails
    private var localProductSecondaryDetails: LocalProductSecondaryDetails? = null
    /**
     * Null until a `SET_ENGRAVE` action arrives. Each later basket update is matched against this
     * id to tell when the add has completed.
     */
    private var productIdToEngrave: String? = null
    /**
     * Created in `onViewReady`. Parsing in `performAction` and the basket reply both use it, so
     * they must come after that call.
     */
    private lateinit var gson : Gson

    init {
        Aoc2Log.d(TAG, "in RNProductEngravingOptionsActivityViewModelImpl")
    }
    override fun onViewReady(dataJson: String?) {
        super.onViewReady()

        this.gson = Gson()
        val details: LocalFullProductDetails = gson.fromJson(dataJson, LocalFullProductDetails::class.java)
        // The `!!` makes a payload without main details fail here with a NullPointerException.
        this.localProductMainDetails = details.localProductMainDetails!!
        this.localProductSecondaryDetails = details.localProductSecondaryDetails
        trackOpenEngravingForm()

        setRNViewBundle()
    }

    private fun trackOpenEngravingForm() {
        this.analyticsEvents.postValue(
            AnalyticsEvents(
                AnalyticsTypes.FIREBASE,
                "engraving_started",
                AnalyticsProductInfoUtils.fillFbaOpenEngravingFormEventMap(localProductMainDetails, localProductSecondaryDetails,
                    "product screen", LocaleUtils.getWordingConfigLocale())
            )
        )
    }

    private fun trackValidationEngravingForm(engravingDetails : EngravingDetails?) {
        this.analyticsEvents.postValue(
            AnalyticsEvents(
                AnalyticsTypes.FIREBASE,
                "engraving_validated",
                AnalyticsProductInfoUtils.fillFbaValidationEngravingFormEventMap(localProductMainDetails, localProductSecondaryDetails,
                    "product screen",  LocaleUtils.getWordingConfigLocale(),
                    AnalyticsProductInfoUtils.getEngravingPolice(engravingDetails), AnalyticsProductInfoUtils.getEngravingLinesNumber(engravingDetails)
                    )
            )
        )
    }

    /**
     * Before any action has stored a callback, the fault is dropped. Otherwise the callback gets a
     * JSON `RnError` with code 400 and the fault's raw error string, which is null if the fault is
     * null.
     */
    fun onHttpErrorFault(sfccHttpErrorFault: SfccHttpErrorFault?) {
        if (bridgeHandler != null) {
            val e = RnError(400, sfccHttpErrorFault?.getRawErrorString(sfccHttpErrorFault), RnError.Type.INTERNAL)
            bridgeHandler!!.invoke(e.toJson())
        }
    }

    /**
     * The handler is replaced on every call, whatever the action name, so later basket or error
     * replies go to the most recent callback. Other action names do nothing further.
     */
    override fun performAction(actionName: String, params: String, handler: Callback) {
        this.bridgeHandler = handler

        if (actionName == RNActionNames.SET_ENGRAVE.actionName) {


            val data: ProductToAddToBasketData = gson.fromJson(params, ProductToAddToBasketData::class.java)
            productIdToEngrave = data.productId
            val engravingDetails = data.engravingDetails
            // The basket view model is fetched from Koin at call time. No result is returned here:
            // completion is seen when the activity forwards a basket containing
            // `productIdToEngrave`.
            KoinJavaComponent.inject<BasketViewModelImpl>(BasketViewModelImpl::class.java).value.addProductToBasket(productIdToEngrave, engravingDetails, localProductMainDetails, localProductSecondaryDetails, "product screen")
            // The validation event is posted right after the add request, without waiting for its
            // outcome.
            trackValidationEngravingForm(engravingDetails)
        }
    }

    override fun onEngravingProductAddedToBasket(basket: LocalBasket) {
        // Baskets that do not contain the engraved product leave the screen open and send no
        // reply.
        if (basket.getProductById(productIdToEngrave) != null) {
            this.bridgeHandler!!.invoke(gson.toJson(this.basketViewModel?.remoteBasket))

            // The reply is sent before the screen finishes, so the embedded view receives the
            // basket before the activity closes.
            this.coordinator?.finishCurrentActivity(this)
        }
    }

    override fun getRNData(): Any {
            val data = HashMap<String,Any>()

            val remoteProductMainDetails = localProductMainDetails.remoteProductMainDetails
            // A master product is sent with its default variant id
            if (remoteProductMainDetails.type?.master == true) {
                // This changes the shared details object in place, so the replaced id remains for
                // later uses. For example, a master with id "M1" and default variant "M1-V" is
                // sent as "M1-V". A null type or a non-master keeps its own id.
                remoteProductMainDetails.id = remoteProductMainDetails.cDefaultVariantId
            }

            data["product"] = remoteProductMainDetails

            // The SKU of the engraving item is read from shared preferences and sent under the
            // "engrave" key.
            data["engrave"] = aoc2SharedPreferences.engravingSku

            return data
        }


    /**
     * Names the embedded screen that this view model drives.
     */
    override fun getRNScreenName(): String {
        return "checkout.gravure"
    }

    companion object {
        private val TAG: String = RNProductEngravingOptionsActivityViewModelImpl::class.java.simpleName
    }
}

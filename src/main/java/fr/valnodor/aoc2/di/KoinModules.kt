/*
 * Builds the app's single Koin module. Each private Definition value is a lambda that constructs
 * one class and fills its constructor arguments with get(), getContext() or, once, the running
 * scope itself. diModules at the end registers every lambda as a single, a factory or, in exactly
 * one case, a scoped entry. The type written in each Definition<...> is the only key that entry is
 * stored under, because no extra types are bound anywhere in the module. No lambda runs when the
 * module is declared: a single's lambda runs on its first request, a factory's on every request,
 * so the order of definitions in the file does not affect resolution.
 */
package fr.valnodor.aoc2.di

import fr.valnodor.aoc2.analytics.domain.repository.AppCountryRepository
import fr.valnodor.aoc2.analytics.domain.repository.ConsentForAnalyticsRepository
import fr.valnodor.aoc2.analytics.domain.repository.UserInfoRepository
import fr.valnodor.aoc2.app.ApplicationWrapper
import fr.valnodor.aoc2.data.Aoc2DatabaseWrapper
import fr.valnodor.aoc2.data.account.RegisterUserServiceCall
import fr.valnodor.aoc2.data.account.RegisterWithoutCardRepository
import fr.valnodor.aoc2.data.account.SFCCLoginServiceCall
import fr.valnodor.aoc2.data.account.authentification.LoginRepository
import fr.valnodor.aoc2.data.account.resetpassword.ResetPasswordRepository
import fr.valnodor.aoc2.data.accountsettings.AccountSettingsRepository
import fr.valnodor.aoc2.data.accountsettings.RNAccountSettingsRepository
import fr.valnodor.aoc2.data.addresses.AddressesRepository
import fr.valnodor.aoc2.data.addresses.AddressesServiceCall
import fr.valnodor.aoc2.data.addresses.shippingaddresses.ShipFromStoreServiceCall
import fr.valnodor.aoc2.data.addresses.shippingaddresses.ShippingAddressesServiceCall
import fr.valnodor.aoc2.data.addressform.AddressFormRepository
import fr.valnodor.aoc2.data.addressform.AddressFormServiceCall
import fr.valnodor.aoc2.data.banners.BannersRepositoryImpl
import fr.valnodor.aoc2.data.basket.BasketRepository
import fr.valnodor.aoc2.data.basket.BasketViewModelImpl
import fr.valnodor.aoc2.data.basket.SodaBasketRepository
import fr.valnodor.aoc2.data.basket.promocode.PromoCodeRepositoryImpl
import fr.valnodor.aoc2.data.brands.BrandsRepository
import fr.valnodor.aoc2.data.cards.CardsRepositoryImpl
import fr.valnodor.aoc2.data.categories.CategoriesRepository
import fr.valnodor.aoc2.data.collectionpoint.CollectionPointRepositoryImpl
import fr.valnodor.aoc2.data.collectionpoint.CollectionPointViewModelImpl
import fr.valnodor.aoc2.data.configuration.SettingsConfigurationRepository
import fr.valnodor.aoc2.data.configuration.SiteConfigurationRepository
import fr.valnodor.aoc2.data.customers.CustomerRepositoryImpl
import fr.valnodor.aoc2.data.dqe.DQERepositoryImpl
import fr.valnodor.aoc2.data.myOffers.MyOffersRepository
import fr.valnodor.aoc2.data.network.NetworkStateViewModel
import fr.valnodor.aoc2.data.network.ReAuthenticationInterceptor
import fr.valnodor.aoc2.data.network.RealtimeServiceCall
import fr.valnodor.aoc2.data.network.accountsettings.AccountSettingsServiceCall
import fr.valnodor.aoc2.data.network.accountsettings.NewAccountSettingsServiceCall
import fr.valnodor.aoc2.data.network.authentication.GuestAuthApiValnodorServiceCall
import fr.valnodor.aoc2.data.network.authentication.RefreshApiValnodorServiceCall
import fr.valnodor.aoc2.data.network.authentication.SFCCLogoutRepository
import fr.valnodor.aoc2.data.network.banners.BannersServiceCall
import fr.valnodor.aoc2.data.network.basket.BasketServiceCall
import fr.valnodor.aoc2.data.network.basket.SodaBasketServiceCall
import fr.valnodor.aoc2.data.network.basket.promocode.PromoCodeServiceCall
import fr.valnodor.aoc2.data.network.cards.HomeCardsServiceCall
import fr.valnodor.aoc2.data.network.categories.CategoriesServiceCall
import fr.valnodor.aoc2.data.network.checkout.giftcard.GiftCardsServiceCall
import fr.valnodor.aoc2.data.network.checkout.giftwraps.GiftWrapsServiceCall
import fr.valnodor.aoc2.data.network.checkout.samples.SamplesServiceCall
import fr.valnodor.aoc2.data.network.checkout.shippingmethods.ShippingMethodsServiceCall
import fr.valnodor.aoc2.data.network.collectionpoint.CollectionPointServiceCall
import fr.valnodor.aoc2.data.network.collectionpoint.centiro.CentiroServiceCall
import fr.valnodor.aoc2.data.network.collectionpoint.dhl.DhlPointsServiceCall
import fr.valnodor.aoc2.data.network.collectionpoint.ecocea.LockerServicesCall
import fr.valnodor.aoc2.data.network.configuration.ConfigServiceCall
import fr.valnodor.aoc2.data.network.configuration.SettingsConfigServiceCall
import fr.valnodor.aoc2.data.network.customers.CustomersServiceCall
import fr.valnodor.aoc2.data.network.dqe.DQEServiceCall
import fr.valnodor.aoc2.data.network.myOffers.MyOffersServiceCall
import fr.valnodor.aoc2.data.network.order.OrderServiceCall
import fr.valnodor.aoc2.data.network.paymentinstruments.CustomerCreditCardsServiceCall
import fr.valnodor.aoc2.data.network.products.ProductDetailsServiceCall
import fr.valnodor.aoc2.data.network.products.ProductNotifyMeServiceCall
import fr.valnodor.aoc2.data.network.products.ProductReviewsServiceCall
import fr.valnodor.aoc2.data.network.products.ProductSetServiceCall
import fr.valnodor.aoc2.data.network.products.ProductsListServiceCall
import fr.valnodor.aoc2.data.network.purchaseHistory.OrderTrackingServiceCall
import fr.valnodor.aoc2.data.network.purchaseHistory.PurchaseHistoryInStoreServiceCall
import fr.valnodor.aoc2.data.network.purchaseHistory.PurchaseHistoryServiceCall
import fr.valnodor.aoc2.data.network.recommendation.RankingServiceCall
import fr.valnodor.aoc2.data.network.recommendation.RecommendationsRecoServiceCall
import fr.valnodor.aoc2.data.network.resetpassword.ResetPasswordServiceCall
import fr.valnodor.aoc2.data.network.soda.interceptors.SodaReAuthenticationInterceptor
import fr.valnodor.aoc2.data.network.soda.servicecalls.SodaAuthServiceCall
import fr.valnodor.aoc2.data.network.soda.servicecalls.SodaFakeServiceCall
import fr.valnodor.aoc2.data.network.suggestionsearch.SuggestionSearchServiceCall
import fr.valnodor.aoc2.data.network.wishlist.WishListRepositoryImpl
import fr.valnodor.aoc2.data.network.wishlist.WishListServiceCall
import fr.valnodor.aoc2.data.network.wishlist.WishListViewModelImpl
import fr.valnodor.aoc2.data.newstores.StoresServiceCall
import fr.valnodor.aoc2.data.newstores.local.LocalStore
import fr.valnodor.aoc2.data.order.OrderRepository
import fr.valnodor.aoc2.data.payment.PaymentMethodsServiceCall
import fr.valnodor.aoc2.data.payment.PaymentRepository
import fr.valnodor.aoc2.data.payment.PaymentServiceCall
import fr.valnodor.aoc2.data.paymentinstruments.PaymentInstrumentsRepository
import fr.valnodor.aoc2.data.productsdetails.ProductDetailsRepository
import fr.valnodor.aoc2.data.productsdetails.ProductReviewsRepository
import fr.valnodor.aoc2.data.productslist.FilterViewModelImpl
import fr.valnodor.aoc2.data.productslist.ProductsListRepository
import fr.valnodor.aoc2.data.purchaseHistory.OrderTrackingRepository
import fr.valnodor.aoc2.data.purchaseHistory.PurchaseHistoryRepository
import fr.valnodor.aoc2.data.realtime.RealtimeRepositoryImpl
import fr.valnodor.aoc2.data.realtime.RealtimeViewModel
import fr.valnodor.aoc2.data.recommendation.RecommendationRepository
import fr.valnodor.aoc2.data.recommendation.T2sRankingRepository
import fr.valnodor.aoc2.data.stores.StoreServiceCall
import fr.valnodor.aoc2.data.stores.StoresRepository
import fr.valnodor.aoc2.data.subcategories.SubCategoriesRepository
import fr.valnodor.aoc2.data.suggestionsearch.SearchHistorySingleton
import fr.valnodor.aoc2.data.suggestionsearch.SuggestionSearchRepository
import fr.valnodor.aoc2.data.tracking.UserDataTrackingRepository
import fr.valnodor.aoc2.data.user.UserViewModelImpl
import fr.valnodor.aoc2.servicecalls.MarketConfig
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences
import fr.valnodor.aoc2.storage.singleton.TemporaryCreditCardsHolder
import fr.valnodor.aoc2.ui.account.AccountCoordinatorImpl
import fr.valnodor.aoc2.ui.account.login.LoginActivityViewModelImpl
import fr.valnodor.aoc2.ui.account.phonevalidation.RNAccountPhoneValidationViewModelImpl
import fr.valnodor.aoc2.ui.account.register.withoutcard.RNRegisterWithoutCardActivityModelImpl
import fr.valnodor.aoc2.ui.account.resetpassword.ResetPasswordActivityViewModelImpl
import fr.valnodor.aoc2.ui.accountsettings.RNAccountSettingsCoordinatorImpl
import fr.valnodor.aoc2.ui.accountsettings.addressesettings.addresseslist.RNAddressesListActivityViewModelImpl
import fr.valnodor.aoc2.ui.accountsettings.addressesettings.adressesform.RNAddressFormActivityViewModelImpl
import fr.valnodor.aoc2.ui.accountsettings.addressesettings.locationslist.LocationListActivityViewModelImpl
import fr.valnodor.aoc2.ui.accountsettings.communicationsettings.RNCommunicationSettingsActivityViewModelImpl
import fr.valnodor.aoc2.ui.accountsettings.creditCardsSettings.RNCreditCardsSettingsActivityViewModelImpl
import fr.valnodor.aoc2.ui.accountsettings.main.RNAccountSettingsActivityViewModelImpl
import fr.valnodor.aoc2.ui.accountsettings.profilesettings.RNProfileSettingsActivityViewModelImpl
import fr.valnodor.aoc2.ui.accountsettings.profilesettings.updateEmail.RNProfileUpdateEmailActivityViewModelImpl
import fr.valnodor.aoc2.ui.accountsettings.profilesettings.updatePassword.RNProfileUpdatePasswordActivityViewModelImpl
import fr.valnodor.aoc2.ui.addressmap.AddressMapActivityViewModelImpl
import fr.valnodor.aoc2.ui.addressmap.map.AddressMapFragmentViewModelImpl
import fr.valnodor.aoc2.ui.adventCalendar.RNAdventCalendarActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.activity.BaseDummyActivityViewModelImpl
import fr.valnodor.aoc2.ui.base.coordinator.AppCoordinatorImpl
import fr.valnodor.aoc2.ui.basket.BasketCoordinatorImpl
import fr.valnodor.aoc2.ui.basket.SodaBasketViewModelImpl
import fr.valnodor.aoc2.ui.basket.basketofferconditions.BasketOfferConditionsActivityViewModelImpl
import fr.valnodor.aoc2.ui.basket.main.BasketDetailActivityViewModelImpl
import fr.valnodor.aoc2.ui.basket.main.empty.BasketEmptyFragmentViewModelImpl
import fr.valnodor.aoc2.ui.basket.main.filled.BasketFilledFragmentViewModelImpl
import fr.valnodor.aoc2.ui.basket.promocode.BasketPromoCodeActivityViewModelImpl
import fr.valnodor.aoc2.ui.booking.BookingActivityViewModelImpl
import fr.valnodor.aoc2.ui.clickandcollect.ClickAndCollectCoordinatorImpl
import fr.valnodor.aoc2.ui.clickandcollect.main.ClickAndCollectActivityViewModelImpl
import fr.valnodor.aoc2.ui.clickandcollect.main.list.ClickAndCollectListFragmentViewModelImpl
import fr.valnodor.aoc2.ui.clickandcollect.main.map.ClickAndCollectMapFragmentViewModelImpl
import fr.valnodor.aoc2.ui.collectionpointOld.main.CollectionPointActivityViewModelImpl
import fr.valnodor.aoc2.ui.collectionpointOld.main.list.CollectionPointListFragmentViewModelImpl
import fr.valnodor.aoc2.ui.collectionpointOld.main.map.CollectionPointMapFragmentViewModelImpl
import fr.valnodor.aoc2.ui.cookiebanner.CookieBannerActivityViewModelImpl
import fr.valnodor.aoc2.ui.countrypicker.CountryPickerActivityViewModelImpl
import fr.valnodor.aoc2.ui.creditcards.CreditCardsActivityViewModelImpl
import fr.valnodor.aoc2.ui.creditcards.addcreditcardform.AddCreditCardFormFragmentViewModelImpl
import fr.valnodor.aoc2.ui.creditcards.creditcardlist.CreditCardsSelectionFragmentViewModelImpl
import fr.valnodor.aoc2.ui.deeplink.DeepLinkActivityViewModelImpl
import fr.valnodor.aoc2.ui.deeplink.DeepLinkCoordinatorImpl
import fr.valnodor.aoc2.ui.deeplink.ExternalDeepLinkActivityViewModelImpl
import fr.valnodor.aoc2.ui.deeplink.ExternalDeepLinkCoordinatorImpl
import fr.valnodor.aoc2.ui.deliveryconflicts.DeliveryConflictsLayerActivityViewModelImpl
import fr.valnodor.aoc2.ui.homecards.main.HomeCardsActivityViewModelImpl
import fr.valnodor.aoc2.ui.homecards.main.HomePageActivityViewModel
import fr.valnodor.aoc2.ui.homecategories.repository.HomeCategoryRepository
import fr.valnodor.aoc2.ui.homecategories.servicecalls.HomeCategoryServiceCall
import fr.valnodor.aoc2.ui.inspiration.InspirationCoordinatorImpl
import fr.valnodor.aoc2.ui.inspiration.main.InspirationActivityViewModelImpl
import fr.valnodor.aoc2.ui.internalbrowser.InternalBrowserActivityViewModelImpl
import fr.valnodor.aoc2.ui.launcher.LauncherActivityViewModelImpl
import fr.valnodor.aoc2.ui.loyaltyPoints.RNLoyaltyPointsActivityViewModelImpl
import fr.valnodor.aoc2.ui.loyaltyprogram.RNLoyaltyProgramCoordinatorImpl
import fr.valnodor.aoc2.ui.loyaltyprogram.main.RNLoyaltyProgramActivityViewModelImpl
import fr.valnodor.aoc2.ui.loyaltyprogram.main.conditions.ConditionsWebViewActivityViewModelImpl
import fr.valnodor.aoc2.ui.loyaltyprogramWebView.RNLoyaltyProgramWebViewActivityViewModelImpl
import fr.valnodor.aoc2.ui.loyaltyprogramgdpr.RNLoyaltyProgramGdprActivityViewModelImpl
import fr.valnodor.aoc2.ui.myoffers.MyOffersCoordinatorImpl
import fr.valnodor.aoc2.ui.myoffers.main.MyOffersActivityViewModelImpl
import fr.valnodor.aoc2.ui.myoffers.preferedbrand.PreferredBrandActivityViewModelImpl
import fr.valnodor.aoc2.ui.newaddress.addressform.AddressFormActivityViewModel
import fr.valnodor.aoc2.ui.newaddress.addressselection.AddressSelectionActivityViewModel
import fr.valnodor.aoc2.ui.newcheckout.CheckoutActivityViewModelImpl
import fr.valnodor.aoc2.ui.newcheckout.CheckoutTracker
import fr.valnodor.aoc2.ui.newcheckout.paypal.PaypalActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.RNCheckoutCoordinatorImpl
import fr.valnodor.aoc2.ui.oldcheckout.codhelp.RNCodHelpActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.creditcards.RNCheckoutCreditCardFormActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.creditcards.RNCheckoutCreditCardsActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.cvvinfo.RNCvvInfoActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.dsp1payment.Dsp1PaymentActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.fit.RNFitActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.giftcardform.RNGiftCardFormActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.giftcards.GiftCardBarCodeScannerActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.giftcards.RNGiftCardsActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.giftcards.RNGiftCardsRepository
import fr.valnodor.aoc2.ui.oldcheckout.giftwrap.RNGiftWrapViewActivityModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.giftwrap.RNGiftWrapsRepository
import fr.valnodor.aoc2.ui.oldcheckout.hybridcardinal.HybridCardinalActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.invoiceaddresses.RNInvoiceAddressesActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.klarna.KlarnaActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.main.RNMainCheckoutActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.multibanco.RNMultibancoHelpActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.nifhelp.RNNifHelpActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.paymentmethods.RNPaymentMethodsActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.paymentmethods.RNPaymentMethodsRepository
import fr.valnodor.aoc2.ui.oldcheckout.paypal.RNPaypalActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.promocode.RNPromoCodeActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.promocode.RNPromoCodeCoordinatorImpl
import fr.valnodor.aoc2.ui.oldcheckout.samples.RNMultipleProductsActivityModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.samples.RNSamplesRepository
import fr.valnodor.aoc2.ui.oldcheckout.shippingaddresses.BusinessServiceShipFromStoreRepository
import fr.valnodor.aoc2.ui.oldcheckout.shippingaddresses.RNShippingAddressesActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.shippingaddresses.RNShippingAddressesRepositoryImpl
import fr.valnodor.aoc2.ui.oldcheckout.shippingmethods.RNShippingMethodsActivityViewModelImpl
import fr.valnodor.aoc2.ui.oldcheckout.shippingmethods.RNShippingMethodsRepository
import fr.valnodor.aoc2.ui.oldcheckout.sofort.RNSofortActivityViewModelImpl
import fr.valnodor.aoc2.ui.onboarding.OnboardingActivityViewModelImpl
import fr.valnodor.aoc2.ui.onboarding.OnboardingFragmentViewModelImpl
import fr.valnodor.aoc2.ui.onboarding.countryselector.RNCountrySelectorActivityViewModelImpl
import fr.valnodor.aoc2.ui.onboarding.languageselector.RNLanguageSelectorActivityViewModelImpl
import fr.valnodor.aoc2.ui.onboarding.localeselector.RNLocaleSelectorActivityViewModelImpl
import fr.valnodor.aoc2.ui.productdetails.ProductDetailsActivityViewModelImpl
import fr.valnodor.aoc2.ui.productdetails.engravingoptions.RNProductEngravingOptionsActivityViewModelImpl
import fr.valnodor.aoc2.ui.productdetails.notifyme.RNNotifyMeCoordinatorImpl
import fr.valnodor.aoc2.ui.productdetails.notifyme.RNProductNotifyActivityViewModelImpl
import fr.valnodor.aoc2.ui.productdetails.productreviews.RNProductReviewsActivityViewModelImpl
import fr.valnodor.aoc2.ui.productdetails.productreviews.RNProductReviewsCoordinatorImpl
import fr.valnodor.aoc2.ui.productdetails.productreviews.RNProductReviewsGroupsActivityViewModelImpl
import fr.valnodor.aoc2.ui.productdetails.productreviews.RNProductReviewsRefinementsActivityViewModelImpl
import fr.valnodor.aoc2.ui.productdetails.productreviews.RNProductWriteReviewActivityViewModelImpl
import fr.valnodor.aoc2.ui.productdetails.productset.ProductSetActivityViewModelImpl
import fr.valnodor.aoc2.ui.productdetails.productset.ProductSetRepository
import fr.valnodor.aoc2.ui.productslist.ProductsListActivityViewModelImpl
import fr.valnodor.aoc2.ui.productslist.filter.FilterActivityViewModelImpl
import fr.valnodor.aoc2.ui.productslist.filter.filterbrandcriteria.FilterBrandCriteriaActivityViewModelImpl
import fr.valnodor.aoc2.ui.productslist.filter.filtercategorycriteria.FilterCategoryCriteriaActivityViewModelImpl
import fr.valnodor.aoc2.ui.productslist.filter.filterpricecriteria.FilterPriceCriteriaActivityViewModelImpl
import fr.valnodor.aoc2.ui.productslist.filter.filtersimplecriteria.FilterSimpleCriteriaActivityViewModelImpl
import fr.valnodor.aoc2.ui.profile.RNProfileCoordinatorImpl
import fr.valnodor.aoc2.ui.profile.gdprpoints.RnGDPRPointsActivityViewModelImpl
import fr.valnodor.aoc2.ui.profile.main.RNProfileActivityViewModelImpl
import fr.valnodor.aoc2.ui.promobannerdetail.PromoBannerDetailsActivityViewModelImpl
import fr.valnodor.aoc2.ui.purchaseHistory.RNPurchaseHistoryCoordinatorImpl
import fr.valnodor.aoc2.ui.purchaseHistory.instoreorder.InstoreOrdersFragmentViewModelImpl
import fr.valnodor.aoc2.ui.purchaseHistory.main.RNPurchaseHistoryActivityViewModelImpl
import fr.valnodor.aoc2.ui.purchaseHistory.onlineorder.RNOnlineOrdersFragmentViewModelImpl
import fr.valnodor.aoc2.ui.purchaseHistory.orderDetails.RNOrderDetailsActivityViewModelImpl
import fr.valnodor.aoc2.ui.recommendation.RecommendationViewModelImpl
import fr.valnodor.aoc2.ui.rnenvironment.RNEnvironmentSelectorActivityViewModelImpl
import fr.valnodor.aoc2.ui.shop.main.ShopActivityViewModelImpl
import fr.valnodor.aoc2.ui.shop.main.bybrands.ShopByBrandsFragmentViewModelImpl
import fr.valnodor.aoc2.ui.shop.main.bycategories.ShopByCategoriesFragmentViewModelImpl
import fr.valnodor.aoc2.ui.shop.main.bysubcategories.SubCategoriesViewModelImpl
import fr.valnodor.aoc2.ui.shop.main.scanner.BarCodeScannerActivityViewModelImpl
import fr.valnodor.aoc2.ui.splash.SplashActivityViewModelImpl
import fr.valnodor.aoc2.ui.store.StoreCoordinatorImpl
import fr.valnodor.aoc2.ui.store.details.StoreDetailsActivityViewModelImpl
import fr.valnodor.aoc2.ui.store.main.StoreActivityViewModelImpl
import fr.valnodor.aoc2.ui.store.main.storelist.StoreListFragmentViewModelImpl
import fr.valnodor.aoc2.ui.store.main.storemap.StoreMapFragmentViewModelImpl
import fr.valnodor.aoc2.ui.store.main.storeservices.RNServiceDetailsActivityViewModelImpl
import fr.valnodor.aoc2.ui.store.main.storeservices.StoreServicesFragmentViewModelImpl
import fr.valnodor.aoc2.ui.stores.StoresActivityViewModelImpl
import fr.valnodor.aoc2.ui.wishlist.WishlistCoordinatorImpl
import fr.valnodor.aoc2.ui.wishlist.main.WishlistActivityViewModelImpl
import fr.valnodor.aoc2.ui.wishlist.share.ShareWishlistActivityViewModelImpl
import fr.valnodor.aoc2.utils.FlexMicroFormManager
import fr.valnodor.aoc2.utils.RNErrorHandler
import fr.valnodor.aoc2.utils.TokenUtils

import org.koin.core.definition.Definition
import org.koin.dsl.module

/**
 * Registered as a single below, so every consumer that resolves Aoc2SharedPreferences shares one
 * instance, built on the first request. The named argument context = get() resolves the value by
 * the constructor parameter's type, and the call stops compiling if that parameter is renamed.
 */
private val aoc2SharedPreferencesDefinition: Definition<Aoc2SharedPreferences> = {
    Aoc2SharedPreferences(
        context = get()
    )
}

/**
 * Single: the context resolved by get() on the first request is the one this wrapper keeps for as
 * long as the container lives.
 */
private val applicationWrapperDefinition: Definition<ApplicationWrapper> = {
    ApplicationWrapper(
            context = get()
    )
}

/**
 * Single. Unlike most coordinators below, which pass getContext() positionally, this one resolves
 * its context with get() through a named argument.
 */
private val appCoordinatorImplDefinition: Definition<AppCoordinatorImpl> = {
    AppCoordinatorImpl(
        context = get()
    )
}

/**
 * Single with a positional getContext() argument. The object obtained on the first request stays
 * held by this coordinator for the container's lifetime, because the lambda never runs again.
 */
private val accountCoordinatorImplDefinition: Definition<AccountCoordinatorImpl> = {
    AccountCoordinatorImpl(
        getContext()
    )
}

/**
 * The second argument's type is inferred from the constructor's second parameter. Each get()
 * infers its own type, so the argument list must follow the constructor's parameter order, not the
 * order of registrations in diModules.
 */
private val rnAccountSettingsCoordinatorImplDefinition: Definition<RNAccountSettingsCoordinatorImpl> = {
    RNAccountSettingsCoordinatorImpl(
        getContext(),
        get()
    )
}

/**
 * Three get() calls, each typed by the parameter in its position. If two of those parameters
 * shared a type, both would receive the same registered entry, and the same object when that entry
 * is a single.
 */
private val inspirationCoordinatorImplDefinition: Definition<InspirationCoordinatorImpl> = {
    InspirationCoordinatorImpl(
        getContext(),
        get(),
        get(),
        get()
    )
}

/**
 * Single. Whatever the second argument resolves to is fixed on the first request; if its type is
 * registered as a factory, this coordinator keeps the one copy it received instead of a fresh one
 * per use.
 */
private val rnProfileCoordinatorImplDefinition: Definition<RNProfileCoordinatorImpl> = {
    RNProfileCoordinatorImpl(
        getContext(),
        get()
    )
}

/**
 * Single, built the same way as the other context-plus-one-dependency coordinators: getContext()
 * first, then one get() typed by the second constructor parameter.
 */
private val basketCoordinatorImplDefinition: Definition<BasketCoordinatorImpl> = {
    BasketCoordinatorImpl(
        getContext(),
        get()
    )
}

/**
 * Single. The dependency resolved here is captured once, so later changes to that dependency's
 * registration only take effect in a new container.
 */
private val rnCheckoutCoordinatorImplDefinition: Definition<RNCheckoutCoordinatorImpl> = {
    RNCheckoutCoordinatorImpl(
        getContext(),
        get()
    )
}

/**
 * Single with only getContext(); no other registered entry is injected into this coordinator
 * through its constructor.
 */
private val wishlistCoordinatorImplDefinition: Definition<WishlistCoordinatorImpl> = {
    WishlistCoordinatorImpl(
        getContext()
    )
}

/**
 * Single. Both arguments are positional, so swapping two parameters of different types in the
 * constructor still compiles, and each get() follows its new position.
 */
private val rnPromoCodeCoordinatorImplDefinition: Definition<RNPromoCodeCoordinatorImpl> = {
    RNPromoCodeCoordinatorImpl(
        getContext(),
        get()
    )
}

/**
 * Single with one constructor dependency. Every consumer that resolves ReAuthenticationInterceptor
 * shares this one object, so any state it keeps in fields is shared among them.
 */
private val reAuthenticationInterceptorDefinition: Definition<ReAuthenticationInterceptor> = {
    ReAuthenticationInterceptor(get())
}

/**
 * Single built with no constructor arguments. Nothing from the container reaches it through the
 * constructor, unlike ReAuthenticationInterceptor above, which takes one get().
 */
private val sodaReAuthenticationInterceptorDefinition: Definition<SodaReAuthenticationInterceptor> = {
    SodaReAuthenticationInterceptor()
}

/**
 * Registered as a single, unlike the other service calls in this file, which are mostly factories
 * built with a context. This one takes no arguments, and one instance is shared.
 */
private val sodaFakeServiceCallDefinition: Definition<SodaFakeServiceCall> = {
    SodaFakeServiceCall()
}

/**
 * Built through getDatabaseInstance rather than a constructor. The first argument is typed by that
 * method's first parameter. The second is the simple name of the Aoc2DatabaseWrapper class, so
 * renaming the class changes the string passed. As a single it runs on the first request; if the
 * call throws, nothing is stored and a later request calls it again.
 */
private val aoc2DatabaseWrapperDefinition: Definition<Aoc2DatabaseWrapper> = {
    Aoc2DatabaseWrapper.getDatabaseInstance(get(), Aoc2DatabaseWrapper::class.java.simpleName)
}

/**
 * Single coordinator with getContext() and one resolved dependency, captured on the first request.
 */
private val storeCoordinatorImplDefinition: Definition<StoreCoordinatorImpl> = {
    StoreCoordinatorImpl(
        getContext(),
        get()
    )
}

/**
 * Factory: each get() builds a new map fragment view model with its own freshly resolved argument,
 * so two fragments never share one through this entry.
 */
private val storeMapFragmentViewModelImplDefinition: Definition<StoreMapFragmentViewModelImpl> = {
    StoreMapFragmentViewModelImpl(
            get()
    )
}

/**
 * This StoresRepository is the class imported from the data.stores package. It is a different type
 * from the data.newstores StoresRepository defined near the end of the file, so the two entries do
 * not collide.
 */
private val storesRepositoryDefinition: Definition<StoresRepository> = {
    StoresRepository(
            get()
    )
}

/**
 * Factory, like the map fragment view model above, so the list and map screens each get their own
 * instance from this module.
 */
private val storeListFragmentViewModelImplDefinition: Definition<StoreListFragmentViewModelImpl> = {
    StoreListFragmentViewModelImpl(
            get()
    )
}

/**
 * Factory with a no-argument constructor; every request yields a new, independent object.
 */
private val storeServicesFragmentViewModelImplDefinition: Definition<StoreServicesFragmentViewModelImpl> = {
    StoreServicesFragmentViewModelImpl()
}

/**
 * Factory: each consumer gets a separate LocalStore built around its own resolved argument. If
 * that argument's type is a single, the separate LocalStores still point at the same underlying
 * object.
 */
private val localStoreDefinition: Definition<LocalStore> = {
    LocalStore(
            get()
    )
}

/**
 * Factory with a single resolved argument.
 */
private val storeDetailsActivityViewModelImplDefinition: Definition<StoreDetailsActivityViewModelImpl> = {
    StoreDetailsActivityViewModelImpl(
            get()
    )
}

/**
 * Single built without any constructor arguments, unlike the other coordinators around it, which
 * all receive getContext().
 */
private val rnProductReviewsCoordinatorImplDefinition: Definition<RNProductReviewsCoordinatorImpl> = {
    RNProductReviewsCoordinatorImpl()
}

/**
 * Single coordinator: getContext() plus one dependency resolved by the second parameter's type.
 */
private val rnNotifyMeCoordinatorImplDefinition: Definition<RNNotifyMeCoordinatorImpl> = {
    RNNotifyMeCoordinatorImpl(
        getContext(),
        get()
    )
}

/**
 * Single; same two-argument shape as the notify-me coordinator above.
 */
private val rnLoyaltyProgramCoordinatorImplDefinition: Definition<RNLoyaltyProgramCoordinatorImpl> = {
    RNLoyaltyProgramCoordinatorImpl(
        getContext(),
        get()
    )
}

/**
 * Single taking only getContext().
 */
private val myOffersCoordinatorImplDefinition: Definition<MyOffersCoordinatorImpl> = {
    MyOffersCoordinatorImpl(
        getContext()
    )
}

/**
 * Factory. The category screen's view model is rebuilt on every request and is not shared with the
 * brands fragment view model further down.
 */
private val shopByCategoriesFragmentViewModelImplDefinition: Definition<ShopByCategoriesFragmentViewModelImpl> = {
    ShopByCategoriesFragmentViewModelImpl(
        get()
    )
}

/**
 * Factory with one resolved argument. If that argument is a single repository, the data source is
 * shared even though the view model is not.
 */
private val subCategoriesViewModelImplDefinition: Definition<SubCategoriesViewModelImpl> = {
    SubCategoriesViewModelImpl(
        get()
    )
}

/**
 * Factory: each products list screen that resolves this entry gets its own view model.
 */
private val productsListActivityViewModelImplDefinition: Definition<ProductsListActivityViewModelImpl> = {
    ProductsListActivityViewModelImpl(
        get()
    )
}

/**
 * Factory with one dependency, typed by the constructor's only parameter.
 */
private val productDetailsActivityViewModelImplDefinition: Definition<ProductDetailsActivityViewModelImpl> = {
    ProductDetailsActivityViewModelImpl(
        get()
    )
}

/**
 * Factory; the product set view model receives one resolved dependency.
 */
private val productSetActivityViewModelImplDefinition: Definition<ProductSetActivityViewModelImpl> = {
    ProductSetActivityViewModelImpl(
        get()
    )
}

/**
 * Factory with one argument. Whether filter screens share state depends on what that argument
 * resolves to, because this view model itself is rebuilt on every request.
 */
private val filterActivityViewModelImplDefinition: Definition<FilterActivityViewModelImpl> = {
    FilterActivityViewModelImpl(
        get()
    )
}

/**
 * Registered as a single with no constructor arguments, while the filter screen view models around
 * it are factories. Every consumer that resolves FilterViewModelImpl shares this one instance and
 * whatever it holds.
 */
private val filterViewModelImplDefinition: Definition<FilterViewModelImpl> = {
    FilterViewModelImpl()
}

/**
 * Factory; the one get() is typed by the constructor's sole parameter.
 */
private val filterBrandCriteriaActivityViewModelImplDefinition: Definition<FilterBrandCriteriaActivityViewModelImpl> = {
    FilterBrandCriteriaActivityViewModelImpl(get())
}

/**
 * Factory; same one-argument shape as the brand criteria view model.
 */
private val filterPriceCriteriaActivityViewModelImplDefinition: Definition<FilterPriceCriteriaActivityViewModelImpl> = {
    FilterPriceCriteriaActivityViewModelImpl(get())
}

/**
 * Factory with one resolved argument.
 */
private val filterSimpleCriteriaActivityViewModelImplDefinition: Definition<FilterSimpleCriteriaActivityViewModelImpl> = {
    FilterSimpleCriteriaActivityViewModelImpl(get())
}

/**
 * Factory with one resolved argument, like the other criteria view models.
 */
private val filterCategoryCriteriaActivityViewModelImplDefinition: Definition<FilterCategoryCriteriaActivityViewModelImpl> = {
    FilterCategoryCriteriaActivityViewModelImpl(get())
}

/**
 * Factory with no arguments; every request yields a new instance.
 */
private val baseDummyActivityViewModelImplDefinition: Definition<BaseDummyActivityViewModelImpl> = {
    BaseDummyActivityViewModelImpl()
}

/**
 * Single. Its one dependency is resolved once, so a factory-registered argument type is not
 * re-created for later users.
 */
private val brandsRepositoryDefinition: Definition<BrandsRepository> = {
    BrandsRepository(
        get()
    )
}

/**
 * Single with two positional get() calls, each typed by the parameter at its position. Both
 * objects are fixed when the repository is first created.
 */
private val basketRepositoryDefinition: Definition<BasketRepository> = {
    BasketRepository(
            get(),
            get())
}

/**
 * Factory: each request builds a new OrderRepository with its own resolved argument.
 */
private val orderRepositoryDefinition: Definition<OrderRepository> = {
    OrderRepository(
            get()
    )
}

/**
 * Factory with one resolved dependency.
 */
private val recommendationRepositoryDefinition: Definition<RecommendationRepository> = {
    RecommendationRepository(
            get()
    )
}

/**
 * Factory, rebuilt on every request, like RecommendationRepository above.
 */
private val t2sRankingRepositoryDefinition: Definition<T2sRankingRepository> = {
    T2sRankingRepository(
            get()
    )
}

/**
 * Single with two dependencies captured on the first request.
 */
private val sfccLogoutRepositoryDefinition: Definition<SFCCLogoutRepository> = {
    SFCCLogoutRepository(
            get(),
            get()
    )
}

/**
 * The no-argument constructor is called here, and the single registration below is what makes one
 * shared instance. Code that calls the constructor directly gets a separate object that this
 * container does not track.
 */
private val searchHistorySingletonDefinition: Definition<SearchHistorySingleton> = {
    SearchHistorySingleton()
}

/**
 * Factory; it is rebuilt on every request, independently of the categories fragment view model.
 */
private val shopByBrandsFragmentViewModelImplDefinition: Definition<ShopByBrandsFragmentViewModelImpl> = {
    ShopByBrandsFragmentViewModelImpl(
        get()
    )
}

/**
 * Single: one CategoriesRepository per container, with its dependency fixed at first use.
 */
private val categoriesRepositoryDefinition: Definition<CategoriesRepository> = {
    CategoriesRepository(
        get()
    )
}

/**
 * Single with one dependency, resolved on the first request.
 */
private val subCategoriesRepositoryDefinition: Definition<SubCategoriesRepository> = {
    SubCategoriesRepository(
        get()
    )
}

/**
 * Single, so product list screens resolving ProductsListRepository share one object even though
 * their view models are factories.
 */
private val productsListRepositoryDefinition: Definition<ProductsListRepository> = {
    ProductsListRepository(
        get()
    )
}

/**
 * Single built with no constructor arguments, so nothing from the container is injected into it
 * through its constructor.
 */
private val suggestionSearchRepositoryDefinition: Definition<SuggestionSearchRepository> = {
    SuggestionSearchRepository()
}

/**
 * Factory with a named context argument resolved by get(); a rename of the constructor parameter
 * breaks this call at compile time.
 */
private val rnAccountSettingsRepositoryDefinition: Definition<RNAccountSettingsRepository> = {
    RNAccountSettingsRepository(context = get())
}

/**
 * Factory; the context is looked up with get(), not getContext(), through a named argument.
 */
private val accountSettingsRepositoryDefinition: Definition<AccountSettingsRepository> = {
    AccountSettingsRepository(
        context = get()
    )
}

/**
 * Factory with a named context argument resolved by type.
 */
private val rnShippingMethodsRepositoryDefinition: Definition<RNShippingMethodsRepository> = {
    RNShippingMethodsRepository(
        context = get()
    )
}

/**
 * Factory with one positional argument typed by the constructor's only parameter.
 */
private val businessServiceShipFromStoreRepositoryDefinition: Definition<BusinessServiceShipFromStoreRepository> = {
    BusinessServiceShipFromStoreRepository(get())
}

/**
 * Factory, built with context = get() like the other checkout repositories in this group.
 */
private val rnPaymentMethodsRepositoryDefinition: Definition<RNPaymentMethodsRepository> = {
    RNPaymentMethodsRepository(
        context = get()
    )
}

/**
 * Factory with a named context argument.
 */
private val rnShippingAddressesRepositoryImplDefinition: Definition<RNShippingAddressesRepositoryImpl> = {
    RNShippingAddressesRepositoryImpl(
        context = get()
    )
}

/**
 * Factory with a named context argument.
 */
private val rnGiftWrapsRepositoryDefinition: Definition<RNGiftWrapsRepository> = {
    RNGiftWrapsRepository(
        context = get()
    )
}

/**
 * Factory; a new repository per request, each holding the context resolved for it.
 */
private val rnGiftCardsRepositoryDefinition: Definition<RNGiftCardsRepository> = {
    RNGiftCardsRepository(context = get())
}

/**
 * Factory with a named context argument.
 */
private val rnSamplesRepositoryDefinition: Definition<RNSamplesRepository> = {
    RNSamplesRepository(
        context = get()
    )
}

/**
 * Unlike the checkout repositories just above, which are factories, this one is registered as a
 * single. Its context is resolved once and held for the container's lifetime.
 */
private val wishListRepositoryImplDefinition: Definition<WishListRepositoryImpl> = {
    WishListRepositoryImpl(
        context = get()
    )
}

/**
 * Factory with one positional dependency.
 */
private val productDetailsRepositoryDefinition: Definition<ProductDetailsRepository> = {
    ProductDetailsRepository(get())
}

/**
 * Factory; each request gets its own ProductSetRepository.
 */
private val productSetRepositoryDefinition: Definition<ProductSetRepository> = {
    ProductSetRepository(
            get()
    )
}

/**
 * Factory with one positional dependency.
 */
private val productReviewsRepositoryDefinition: Definition<ProductReviewsRepository> = {
    ProductReviewsRepository(
            get()
    )
}

/**
 * Factory; each registration flow that resolves it gets a new repository.
 */
private val registerWithoutCardRepositoryDefinition: Definition<RegisterWithoutCardRepository> = {
    RegisterWithoutCardRepository(get())
}

/**
 * Factory with one dependency.
 */
private val resetPasswordRepositoryDefinition: Definition<ResetPasswordRepository> = {
    ResetPasswordRepository(get())
}

/**
 * Single, so every banner consumer shares one repository and the dependency it was built with.
 */
private val bannersRepositoryImplDefinition: Definition<BannersRepositoryImpl> = {
    BannersRepositoryImpl(
        get()
    )
}

/**
 * Single with one dependency captured on the first request.
 */
private val myOffersRepositoryDefinition: Definition<MyOffersRepository> = {
    MyOffersRepository(get())
}

/**
 * A view model registered as a single. All screens that resolve BasketViewModelImpl share one
 * object and its state, unlike the screen view models further down, which are factories.
 */
private val basketViewModelImplDefinition: Definition<BasketViewModelImpl> = {
    BasketViewModelImpl(
        get(),
        get()
    )
}

/**
 * Single with no constructor arguments. Its state, if any, is shared by every consumer for the
 * container's lifetime.
 */
private val sodaBasketViewModelImplDefinition: Definition<SodaBasketViewModelImpl> = {
    SodaBasketViewModelImpl()
}

/**
 * Single view model with one dependency, shared by every screen that resolves it.
 */
private val wishListViewModelImplDefinition: Definition<WishListViewModelImpl> = {
    WishListViewModelImpl(
        get()
    )
}

/**
 * Single with three positional dependencies, each typed by its constructor position and fixed on
 * the first request.
 */
private val userViewModelImplDefinition: Definition<UserViewModelImpl> = {
    UserViewModelImpl(
        get(),
        get(),
        get()
    )
}

/**
 * Single with one dependency.
 */
private val customerRepositoryImplDefinition: Definition<CustomerRepositoryImpl> = {
    CustomerRepositoryImpl(
        get()
    )
}

/**
 * Single: every consumer of MarketConfig shares one instance built from one resolved argument.
 */
private val marketConfigDefinition: Definition<MarketConfig> = {
    MarketConfig(
        get()
    )
}

/**
 * Single with one dependency, resolved once.
 */
private val siteConfigurationRepositoryDefinition: Definition<SiteConfigurationRepository> = {
    SiteConfigurationRepository(
        get()
    )
}

/**
 * Single, built the same way as SiteConfigurationRepository above.
 */
private val settingsConfigurationRepositoryDefinition: Definition<SettingsConfigurationRepository> = {
    SettingsConfigurationRepository(
        get()
    )
}

/**
 * Single with one dependency.
 */
private val cardsRepositoryImplDefinition: Definition<CardsRepositoryImpl> = {
    CardsRepositoryImpl(
        get()
    )
}

/**
 * Single with no arguments. Every consumer that resolves TemporaryCreditCardsHolder receives the
 * same object, so anything stored in it is visible to all of them until the container is closed.
 */
private val temporaryCreditCardsHolderDefinition: Definition<TemporaryCreditCardsHolder> = {
    TemporaryCreditCardsHolder()
}

/**
 * Single with one dependency.
 */
private val homeCategoryRepositoryDefinition: Definition<HomeCategoryRepository> = {
    HomeCategoryRepository(
        get()
    )
}

/**
 * Like most service calls in this file, built with a named context = getContext() and registered
 * as a factory. Each get() yields a new instance, but a single that depends on it keeps the one
 * copy it received.
 */
private val homeCardsServiceCallDefinition: Definition<HomeCardsServiceCall> = {
    HomeCardsServiceCall(
        context = getContext()
    )
}

/**
 * Factory service call with a named getContext() argument.
 */
private val homeCategoryServiceCallDefinition: Definition<HomeCategoryServiceCall> = {
    HomeCategoryServiceCall(
        context = getContext()
    )
}

/**
 * Factory; a new instance on each request.
 */
private val accountSettingsServiceCallDefinition: Definition<AccountSettingsServiceCall> = {
    AccountSettingsServiceCall(
        context = getContext()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val shipFromStoreServiceCallDefinition: Definition<ShipFromStoreServiceCall> = {
    ShipFromStoreServiceCall(
        context = getContext()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val sfccLoginServiceCallDefinition: Definition<SFCCLoginServiceCall> = {
    SFCCLoginServiceCall(
        context = getContext()
    )
}

/**
 * Factory; a new instance per request.
 */
private val registerUserServiceCallDefinition: Definition<RegisterUserServiceCall> = {
    RegisterUserServiceCall(
        context = getContext()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val resetPasswordServiceCallDefinition: Definition<ResetPasswordServiceCall> = {
    ResetPasswordServiceCall(
        context = getContext()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val guestAuthApiValnodorServiceCallDefinition: Definition<GuestAuthApiValnodorServiceCall> = {
    GuestAuthApiValnodorServiceCall(
        context = getContext()
    )
}

/**
 * Factory. If the repositories that take it are singles, they each keep the one instance they were
 * built with.
 */
private val basketServiceCallDefinition: Definition<BasketServiceCall> = {
    BasketServiceCall(
            context = getContext()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val orderServiceCallDefinition: Definition<OrderServiceCall> = {
    OrderServiceCall(
            context = getContext()
    )
}

/**
 * Unlike the service calls around it, this one resolves its context with get() instead of
 * getContext(). Editing it to match the others changes how the context is looked up.
 */
private val refreshApiValnodorServiceCallDefinition: Definition<RefreshApiValnodorServiceCall> = {
    RefreshApiValnodorServiceCall(
        context = get()
    )
}

/**
 * Factory built with no arguments, unlike the other service calls, which receive a context.
 */
private val sodaAuthServiceCallDefinition: Definition<SodaAuthServiceCall> = {
    SodaAuthServiceCall()
}

/**
 * Factory with a named getContext() argument.
 */
private val newAccountSettingsServiceCallDefinition: Definition<NewAccountSettingsServiceCall> = {
    NewAccountSettingsServiceCall(
        context = getContext()
    )
}

/**
 * Factory; a new instance per request.
 */
private val configServiceCallDefinition: Definition<ConfigServiceCall> = {
    ConfigServiceCall(
            context = getContext()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val settingsConfigServiceCallDefinition: Definition<SettingsConfigServiceCall> = {
    SettingsConfigServiceCall(
            context = getContext()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val categoriesServiceCallDefinition: Definition<CategoriesServiceCall> = {
    CategoriesServiceCall(
        context = getContext()
    )
}

/**
 * Factory service call; each request builds a new one.
 */
private val productsListServiceCallDefinition: Definition<ProductsListServiceCall> = {
    ProductsListServiceCall(
        context = getContext()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val productDetailsServiceCallDefinition: Definition<ProductDetailsServiceCall> = {
    ProductDetailsServiceCall(
        context = getContext()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val productSetServiceCallDefinition: Definition<ProductSetServiceCall> = {
    ProductSetServiceCall(
            context = getContext()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val productNotifyMeServiceCallDefinition: Definition<ProductNotifyMeServiceCall> = {
    ProductNotifyMeServiceCall(
        context = getContext()
    )
}

/**
 * Factory; a new instance per request.
 */
private val productReviewsServiceCallDefinition: Definition<ProductReviewsServiceCall> = {
    ProductReviewsServiceCall(
            context = getContext()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val recommendationsRecoServiceCallDefinition: Definition<RecommendationsRecoServiceCall> = {
    RecommendationsRecoServiceCall(
            context = getContext()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val rankingServiceCallDefinition: Definition<RankingServiceCall> = {
    RankingServiceCall(
            context = getContext()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val customersServiceCallDefinition: Definition<CustomersServiceCall> = {
    CustomersServiceCall(
        context = getContext()
    )
}

/**
 * Factory; a new instance per request.
 */
private val shippingMethodsServiceCallDefinition: Definition<ShippingMethodsServiceCall> = {
    ShippingMethodsServiceCall(
        context = getContext()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val paymentMethodsServiceCallDefinition: Definition<PaymentMethodsServiceCall> = {
    PaymentMethodsServiceCall(
        context = getContext()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val giftWrapsServiceCallDefinition: Definition<GiftWrapsServiceCall> = {
    GiftWrapsServiceCall(
        context = getContext()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val samplesServiceCallDefinition: Definition<SamplesServiceCall> = {
    SamplesServiceCall(
        context = getContext()
    )
}

/**
 * Factory; a new instance per request.
 */
private val shippingAddressesServiceCallDefinition: Definition<ShippingAddressesServiceCall> = {
    ShippingAddressesServiceCall(
        context = getContext()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val giftCardsServiceCallDefinition: Definition<GiftCardsServiceCall> = {
    GiftCardsServiceCall(
        context = getContext()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val wishListServiceCallDefinition: Definition<WishListServiceCall> = {
    WishListServiceCall(
        context = getContext()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val bannersServiceCallDefinition: Definition<BannersServiceCall> = {
    BannersServiceCall(
        context = getContext()
    )
}


/**
 * Factory with a named getContext() argument.
 */
private val myOffersServiceCallDefinition: Definition<MyOffersServiceCall> = {
    MyOffersServiceCall(
        context = getContext()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val storeServiceCallDefinition: Definition<StoreServiceCall> = {
    StoreServiceCall(
            context = getContext()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val centiroServiceCallDefinition: Definition<CentiroServiceCall> = {
    CentiroServiceCall(
        context = getContext()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val suggestionSearchServiceCallDefinition: Definition<SuggestionSearchServiceCall> = {
    SuggestionSearchServiceCall(
        context = getContext()
    )
}

/**
 * Factory with no arguments, so each consumer gets its own TokenUtils and no field state is shared
 * between them.
 */
private val tokenUtilsDefinition: Definition<TokenUtils> = {
    TokenUtils()
}

/**
 * Factory with no arguments; every request creates a separate handler.
 */
private val rnErrorHandlerDefinition: Definition<RNErrorHandler> = {
    RNErrorHandler()
}

/**
 * Single, with both arguments named and resolved by the types of the context and sharedPreferences
 * parameters. Both are fixed on the first request.
 */
private val loginRepositoryDefinition: Definition<LoginRepository> = {
    LoginRepository(
        context = get(),
        sharedPreferences = get()
    )
}

/**
 * Factory with one resolved dependency.
 */
private val launcherActivityViewModelImplDefinition: Definition<LauncherActivityViewModelImpl> = {
    LauncherActivityViewModelImpl(
        get()
    )
}

/**
 * The second argument is this, the Koin Scope on which the current resolution is running. The view
 * model can then resolve further entries from that scope itself after construction. As a factory,
 * each request passes the scope of that particular request.
 */
private val splashActivityViewModelImplDefinition: Definition<SplashActivityViewModelImpl> = {
    SplashActivityViewModelImpl(
        get(),
        this
    )
}

/**
 * Factory with no arguments.
 */
private val rnEnvironmentSelectorActivityViewModelImplDefinition: Definition<RNEnvironmentSelectorActivityViewModelImpl> = {
    RNEnvironmentSelectorActivityViewModelImpl()
}

/**
 * Factory with one dependency.
 */
private val rnProductReviewsActivityViewModelImplDefinition: Definition<RNProductReviewsActivityViewModelImpl> = {
    RNProductReviewsActivityViewModelImpl(
        get()
    )
}

/**
 * Factory with one dependency.
 */
private val rnProductEngravingOptionsActivityViewModelImplDefinition: Definition<RNProductEngravingOptionsActivityViewModelImpl> = {
    RNProductEngravingOptionsActivityViewModelImpl(
        get()
    )
}

/**
 * Factory with one dependency.
 */
private val rnProductNotifyActivityViewModelImplDefinition: Definition<RNProductNotifyActivityViewModelImpl> = {
    RNProductNotifyActivityViewModelImpl(
        get()
    )
}

/**
 * Factory with two positional dependencies, each typed by its parameter's position.
 */
private val rnProductWriteReviewActivityViewModelImplDefinition: Definition<RNProductWriteReviewActivityViewModelImpl> = {
    RNProductWriteReviewActivityViewModelImpl(
        get(),
        get()
    )
}

/**
 * Factory with two positional dependencies.
 */
private val rnProductReviewsGroupsActivityViewModelImplDefinition: Definition<RNProductReviewsGroupsActivityViewModelImpl> = {
    RNProductReviewsGroupsActivityViewModelImpl(
        get(),
        get()
    )
}

/**
 * Factory with no arguments.
 */
private val rnProductReviewsRefinementsActivityViewModelImplDefinition: Definition<RNProductReviewsRefinementsActivityViewModelImpl> = {
    RNProductReviewsRefinementsActivityViewModelImpl()
}

/**
 * Factory with two positional dependencies.
 */
private val rnServiceDetailsActivityViewModelImplDefinition: Definition<RNServiceDetailsActivityViewModelImpl> = {
    RNServiceDetailsActivityViewModelImpl(
        get(),
        get()
    )
}

/**
 * Factory with one dependency.
 */
private val rnCvvInfoActivityViewModelImplDefinition: Definition<RNCvvInfoActivityViewModelImpl> = {
    RNCvvInfoActivityViewModelImpl(
        get()
    )
}

/**
 * Factory with three positional dependencies. If one of them is the LoginRepository single, every
 * login screen shares that repository while getting its own view model.
 */
private val loginActivityViewModelImplDefinition: Definition<LoginActivityViewModelImpl> = {
    LoginActivityViewModelImpl(
        get(),
        get(),
        get()
    )
}

/**
 * Factory with one dependency.
 */
private val rnRegisterWithoutCardActivityModelImplDefinition: Definition<RNRegisterWithoutCardActivityModelImpl> = {
    RNRegisterWithoutCardActivityModelImpl(get())
}

/**
 * Factory with one dependency.
 */
private val resetPasswordActivityViewModelImplDefinition: Definition<ResetPasswordActivityViewModelImpl> = {
    ResetPasswordActivityViewModelImpl(get())
}

/**
 * Factory with no arguments.
 */
private val rnCodHelpActivityViewModelImplDefinition: Definition<RNCodHelpActivityViewModelImpl> = {
    RNCodHelpActivityViewModelImpl()
}

/**
 * Factory with two positional dependencies.
 */
private val rnAccountSettingsActivityViewModelImplDefinition: Definition<RNAccountSettingsActivityViewModelImpl> = {
    RNAccountSettingsActivityViewModelImpl(
        get(),
        get()
    )
}

/**
 * Factory with one dependency.
 */
private val storeActivityViewModelImplDefinition: Definition<StoreActivityViewModelImpl> = {
    StoreActivityViewModelImpl(
            get()
    )
}

/**
 * Factory with one dependency.
 */
private val shopActivityViewModelImplDefinition: Definition<ShopActivityViewModelImpl> = {
    ShopActivityViewModelImpl(
        get()
    )
}

/**
 * Factory with one dependency.
 */
private val inspirationActivityViewModelImplDefinition: Definition<InspirationActivityViewModelImpl> = {
    InspirationActivityViewModelImpl(
        get()
    )
}

/**
 * Factory with three positional dependencies.
 */
private val rnProfileActivityViewModelImplDefinition: Definition<RNProfileActivityViewModelImpl> = {
    RNProfileActivityViewModelImpl(
        get(),
        get(),
        get()
    )
}

/**
 * Factory with two positional dependencies.
 */
private val rnProfileSettingsActivityViewModelImplDefinition: Definition<RNProfileSettingsActivityViewModelImpl> = {
    RNProfileSettingsActivityViewModelImpl(
        get(),
        get()
    )
}

/**
 * Mixed arguments: the first is resolved by type with get(), the second comes from getContext().
 * The order must match the constructor's parameter order.
 */
private val rnCommunicationSettingsActivityViewModelImplDefinition: Definition<RNCommunicationSettingsActivityViewModelImpl> = {
    RNCommunicationSettingsActivityViewModelImpl(
        get(),
        getContext()
    )
}

/**
 * Factory with one dependency.
 */
private val rnMainCheckoutActivityViewModelImplDefinition: Definition<RNMainCheckoutActivityViewModelImpl> = {
    RNMainCheckoutActivityViewModelImpl(
        get()
    )
}

/**
 * Two get() calls on one line, each typed by its parameter's position.
 */
private val creditCardsActivityViewModelImplDefinition: Definition<CreditCardsActivityViewModelImpl> = {
    CreditCardsActivityViewModelImpl(get(), get())
}

/**
 * Factory with one dependency.
 */
private val addCreditCardFormFragmentViewModelImplDefinition: Definition<AddCreditCardFormFragmentViewModelImpl> = {
    AddCreditCardFormFragmentViewModelImpl(get())
}

/**
 * Factory with one dependency.
 */
private val rnPromoCodeActivityViewModelImplDefinition: Definition<RNPromoCodeActivityViewModelImpl> = {
    RNPromoCodeActivityViewModelImpl(
        get()
    )
}

/**
 * Factory with one dependency.
 */
private val rnShippingMethodsActivityViewModelImplDefinition: Definition<RNShippingMethodsActivityViewModelImpl> = {
    RNShippingMethodsActivityViewModelImpl(
        get()
    )
}

/**
 * Factory with one dependency.
 */
private val rnPaypalActivityViewModelImplDefinition: Definition<RNPaypalActivityViewModelImpl> = {
    RNPaypalActivityViewModelImpl(
        get()
    )
}

/**
 * Factory with one dependency.
 */
private val rnSofortActivityViewModelImplDefinition: Definition<RNSofortActivityViewModelImpl> = {
    RNSofortActivityViewModelImpl(
        get()
    )
}

/**
 * Factory with one dependency.
 */
private val rnFitActivityViewModelImplDefinition: Definition<RNFitActivityViewModelImpl> = {
    RNFitActivityViewModelImpl(
        get()
    )
}

/**
 * Factory with one dependency.
 */
private val rnPaymentMethodsActivityViewModelImplDefinition: Definition<RNPaymentMethodsActivityViewModelImpl> = {
    RNPaymentMethodsActivityViewModelImpl(
        get()
    )
}
/**
 * Factory with one dependency.
 */
private val rnCheckoutCreditCardsActivityViewModelImplDefinition: Definition<RNCheckoutCreditCardsActivityViewModelImpl> = {
    RNCheckoutCreditCardsActivityViewModelImpl(
        get()
    )
}

/**
 * Factory with one dependency.
 */
private val dsp1PaymentActivityViewModelImplDefinition: Definition<Dsp1PaymentActivityViewModelImpl> = {
    Dsp1PaymentActivityViewModelImpl(get())
}
/**
 * Factory with one dependency.
 */
private val hybridCardinalActivityViewModelImplDefinition: Definition<HybridCardinalActivityViewModelImpl> = {
    HybridCardinalActivityViewModelImpl(get())
}

/**
 * Factory with one dependency.
 */
private val paypalActivityViewModelImplDefinition: Definition<PaypalActivityViewModelImpl> = {
    PaypalActivityViewModelImpl(get())
}
/**
 * Factory with one dependency.
 */
private val klarnaActivityViewModelImplDefinition: Definition<KlarnaActivityViewModelImpl> = {
    KlarnaActivityViewModelImpl(get())
}

/**
 * Factory with one dependency.
 */
private val rnCheckoutCreditCardFormActivityViewModelImplDefinition: Definition<RNCheckoutCreditCardFormActivityViewModelImpl> = {
    RNCheckoutCreditCardFormActivityViewModelImpl(
        get()
    )
}

/**
 * Factory with one dependency.
 */
private val rnShippingAddressesActivityViewModelImplDefinition: Definition<RNShippingAddressesActivityViewModelImpl> = {
    RNShippingAddressesActivityViewModelImpl(
        get()
    )
}

/**
 * Factory with one dependency.
 */
private val rnGiftCardsActivityViewModelImplDefinition: Definition<RNGiftCardsActivityViewModelImpl> = {
    RNGiftCardsActivityViewModelImpl(get())
}

/**
 * Factory with one dependency.
 */
private val rnGiftCardFormActivityViewModelImplDefinition: Definition<RNGiftCardFormActivityViewModelImpl> = {
    RNGiftCardFormActivityViewModelImpl(
        get()
    )
}

/**
 * Factory with one dependency.
 */
private val giftCardBarCodeScannerActivityViewModelImplDefinition: Definition<GiftCardBarCodeScannerActivityViewModelImpl> = {
    GiftCardBarCodeScannerActivityViewModelImpl(
        get()
    )
}

/**
 * Factory with one dependency.
 */
private val rnInvoiceAddressesActivityViewModelImplDefinition: Definition<RNInvoiceAddressesActivityViewModelImpl> = {
    RNInvoiceAddressesActivityViewModelImpl(
        get()
    )
}

/**
 * Factory with one dependency.
 */
private val rnAddressesListActivityViewModelImplDefinition: Definition<RNAddressesListActivityViewModelImpl> = {
    RNAddressesListActivityViewModelImpl(
        get()
    )
}

/**
 * Factory with two positional dependencies.
 */
private val rnCreditCardsSettingsActivityViewModelImplDefinition: Definition<RNCreditCardsSettingsActivityViewModelImpl> = {
    RNCreditCardsSettingsActivityViewModelImpl(
            get(),
            get()
    )
}

/**
 * Factory with one dependency.
 */
private val rnProfileUpdateEmailActivityViewModelImplDefinition: Definition<RNProfileUpdateEmailActivityViewModelImpl> = {
    RNProfileUpdateEmailActivityViewModelImpl(
        get()
    )
}

/**
 * Factory with one dependency.
 */
private val rnProfileUpdatePasswordActivityViewModelImplDefinition: Definition<RNProfileUpdatePasswordActivityViewModelImpl> = {
    RNProfileUpdatePasswordActivityViewModelImpl(
            get()
    )
}

/**
 * Factory with one dependency.
 */
private val rnAddressFormActivityViewModelImplDefinition: Definition<RNAddressFormActivityViewModelImpl> = {
    RNAddressFormActivityViewModelImpl(
        get()
    )
}

/**
 * Factory with one dependency.
 */
private val rnGiftWrapViewActivityModelImplDefinition: Definition<RNGiftWrapViewActivityModelImpl> = {
    RNGiftWrapViewActivityModelImpl(
        get()
    )
}

/**
 * Factory with two positional dependencies.
 */
private val rnMultipleProductsActivityModelImplDefinition: Definition<RNMultipleProductsActivityModelImpl> = {
    RNMultipleProductsActivityModelImpl(
        get(),
        get()
    )
}

/**
 * Factory with one dependency.
 */
private val rnLoyaltyProgramActivityViewModelImplDefinition: Definition<RNLoyaltyProgramActivityViewModelImpl> = {
    RNLoyaltyProgramActivityViewModelImpl(
            get()
    )
}

/**
 * Factory with one dependency.
 */
private val rnLoyaltyProgramWebViewActivityViewModelImplDefinition: Definition<RNLoyaltyProgramWebViewActivityViewModelImpl> = {
    RNLoyaltyProgramWebViewActivityViewModelImpl(
        get()
    )
}

/**
 * Factory with one dependency.
 */
private val homeCardsActivityViewModelImplDefinition: Definition<HomeCardsActivityViewModelImpl> = {
    HomeCardsActivityViewModelImpl(get())
}

/**
 * Factory with one dependency.
 */
private val homePageActivityViewModelDefinition: Definition<HomePageActivityViewModel> = {
    HomePageActivityViewModel(get())
}
/**
 * Factory with three positional dependencies, each typed by the constructor parameter at the same
 * position.
 */
private val wishlistActivityViewModelImplDefinition: Definition<WishlistActivityViewModelImpl> = {
    WishlistActivityViewModelImpl(
        get(),
        get(),
        get()
    )
}

/**
 * Factory with no arguments.
 */
private val shareWishlistActivityViewModelImplDefinition: Definition<ShareWishlistActivityViewModelImpl> = {
    ShareWishlistActivityViewModelImpl()
}

/**
 * Factory with no arguments.
 */
private val rnNifHelpActivityViewModelImplDefinition: Definition<RNNifHelpActivityViewModelImpl> = {
    RNNifHelpActivityViewModelImpl()
}

/**
 * Factory with one dependency.
 */
private val myOffersActivityViewModelImplDefinition: Definition<MyOffersActivityViewModelImpl> = {
    MyOffersActivityViewModelImpl(get())
}

/**
 * Factory with one dependency.
 */
private val rnLoyaltyPointsActivityViewModelImplDefinition: Definition<RNLoyaltyPointsActivityViewModelImpl> = {
    RNLoyaltyPointsActivityViewModelImpl(get())
}

/**
 * Factory with one dependency.
 */
private val preferredBrandActivityViewModelImplDefinition: Definition<PreferredBrandActivityViewModelImpl> = {
    PreferredBrandActivityViewModelImpl(get())
}

/**
 * Factory with one dependency.
 */
private val onboardingActivityViewModelImplDefinition: Definition<OnboardingActivityViewModelImpl> = {
    OnboardingActivityViewModelImpl(
            get()
    )
}

/**
 * Factory with no arguments.
 */
private val onboardingFragmentViewModelImplDefinition: Definition<OnboardingFragmentViewModelImpl> = {
    OnboardingFragmentViewModelImpl()
}

/**
 * Factory with no arguments.
 */
private val cookieBannerActivityViewModelImplDefinition: Definition<CookieBannerActivityViewModelImpl> = {
    CookieBannerActivityViewModelImpl()
}

/**
 * Factory with one dependency.
 */
private val basketDetailActivityViewModelImplDefinition: Definition<BasketDetailActivityViewModelImpl> = {
    BasketDetailActivityViewModelImpl(
            get()
    )
}

/**
 * Factory with one dependency.
 */
private val basketEmptyFragmentViewModelImplDefinition: Definition<BasketEmptyFragmentViewModelImpl> = {
    BasketEmptyFragmentViewModelImpl(get())
}

/**
 * Factory with one dependency.
 */
private val basketFilledFragmentViewModelImplDefinition: Definition<BasketFilledFragmentViewModelImpl> = {
    BasketFilledFragmentViewModelImpl(get())
}

/**
 * Factory with one dependency.
 */
private val basketOfferConditionsActivityViewModelImplDefinition: Definition<BasketOfferConditionsActivityViewModelImpl> = {
    BasketOfferConditionsActivityViewModelImpl(get())
}

/**
 * Factory with one dependency.
 */
private val barCodeScannerActivityViewModelImplDefinition: Definition<BarCodeScannerActivityViewModelImpl> = {
    BarCodeScannerActivityViewModelImpl(
        get()
    )
}

/**
 * Four positional get() calls, the most of any definition here. Each is typed by its constructor
 * position, and the whole set is resolved anew on every request because this is a factory.
 */
private val recommendationViewModelImplDefinition: Definition<RecommendationViewModelImpl> = {
    RecommendationViewModelImpl(
            get(),
            get(),
            get(),
            get()
    )
}

/**
 * Factory with one dependency.
 */
private val conditionsWebViewActivityViewModelImplDefinition: Definition<ConditionsWebViewActivityViewModelImpl> = {
    ConditionsWebViewActivityViewModelImpl(
            get()
    )
}

/**
 * Factory with no arguments.
 */
private val internalBrowserActivityViewModelImplDefinition: Definition<InternalBrowserActivityViewModelImpl> = {
    InternalBrowserActivityViewModelImpl()
}

/**
 * Factory with no arguments.
 */
private val promoBannerDetailsActivityViewModelImplDefinition: Definition<PromoBannerDetailsActivityViewModelImpl> = {
    PromoBannerDetailsActivityViewModelImpl()
}

/**
 * Factory, so each request gets a new repository wrapping its own resolved argument.
 */
private val purchaseHistoryRepositoryDefinition: Definition<PurchaseHistoryRepository> = {
    PurchaseHistoryRepository(
        get()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val purchaseHistoryServiceCallDefinition: Definition<PurchaseHistoryServiceCall> = {
    PurchaseHistoryServiceCall(
        context = getContext()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val purchaseHistoryInStoreServiceCallDefinition: Definition<PurchaseHistoryInStoreServiceCall> = {
    PurchaseHistoryInStoreServiceCall(
        context = getContext()
    )
}

/**
 * Single coordinator: getContext() plus one dependency, both captured on the first request.
 */
private val rnPurchaseHistoryCoordinatorImplDefinition: Definition<RNPurchaseHistoryCoordinatorImpl> = {
    RNPurchaseHistoryCoordinatorImpl(
            getContext(),
            get()
    )
}

/**
 * Factory with one dependency.
 */
private val rnPurchaseHistoryActivityViewModelImplDefinition: Definition<RNPurchaseHistoryActivityViewModelImpl> = {
    RNPurchaseHistoryActivityViewModelImpl(
        get()
    )
}

/**
 * Factory with one dependency.
 */
private val rnOnlineOrdersFragmentViewModelImplDefinition: Definition<RNOnlineOrdersFragmentViewModelImpl> = {
    RNOnlineOrdersFragmentViewModelImpl(
            get()
    )
}

/**
 * Factory with one dependency.
 */
private val instoreOrdersFragmentViewModelImplDefinition: Definition<InstoreOrdersFragmentViewModelImpl> = {
    InstoreOrdersFragmentViewModelImpl(
        get()
    )
}

/**
 * Factory with one dependency.
 */
private val rnOrderDetailsActivityViewModelImplDefinition: Definition<RNOrderDetailsActivityViewModelImpl> = {
    RNOrderDetailsActivityViewModelImpl(
        get()
    )
}

/**
 * Factory with one dependency.
 */
private val clickAndCollectActivityViewModelImplDefinition: Definition<ClickAndCollectActivityViewModelImpl> = {
    ClickAndCollectActivityViewModelImpl(
            get()
    )
}

/**
 * Factory with one dependency.
 */
private val clickAndCollectMapFragmentViewModelImplDefinition: Definition<ClickAndCollectMapFragmentViewModelImpl> = {
    ClickAndCollectMapFragmentViewModelImpl(
            get()
    )
}

/**
 * Factory with one dependency.
 */
private val clickAndCollectListFragmentViewModelImplDefinition: Definition<ClickAndCollectListFragmentViewModelImpl> = {
    ClickAndCollectListFragmentViewModelImpl(
            get()
    )
}

/**
 * Single with no constructor arguments, so nothing from the container is injected into it through
 * its constructor.
 */
private val clickAndCollectCoordinatorImplDefinition: Definition<ClickAndCollectCoordinatorImpl> = {
    ClickAndCollectCoordinatorImpl()
}

/**
 * Factory with one dependency.
 */
private val addressMapActivityViewModelImplDefinition: Definition<AddressMapActivityViewModelImpl> = {
    AddressMapActivityViewModelImpl(
        get()
    )
}

/**
 * Factory with one dependency.
 */
private val addressMapFragmentViewModelImplDefinition: Definition<AddressMapFragmentViewModelImpl> = {
    AddressMapFragmentViewModelImpl(
        get()
    )
}

/**
 * Factory. CollectionPointActivityViewModelImpl is also the type that names the scope under which
 * CollectionPointViewModelImpl is registered below.
 */
private val collectionPointActivityViewModelImplDefinition: Definition<CollectionPointActivityViewModelImpl> = {
    CollectionPointActivityViewModelImpl(
        get()
    )
}

/**
 * Registered only as scoped, so it can be resolved only from a scope created for the
 * CollectionPointActivityViewModelImpl type, with one instance per such scope. Its two get() calls
 * look in that scope first and then fall back to the root scope.
 */
private val collectionPointViewModelImplDefinition: Definition<CollectionPointViewModelImpl> = {
    CollectionPointViewModelImpl(
        get(),
        get()
    )
}

/**
 * Factory registered at the root. A get() it makes runs from the requesting scope, not from the
 * collection point scope, unless it is resolved from within that scope.
 */
private val collectionPointListFragmentViewModelImplDefinition: Definition<CollectionPointListFragmentViewModelImpl> = {
    CollectionPointListFragmentViewModelImpl(
        get()
    )
}

/**
 * Factory registered at the root, like the list fragment view model above.
 */
private val collectionPointMapFragmentViewModelImplDefinition: Definition<CollectionPointMapFragmentViewModelImpl> = {
    CollectionPointMapFragmentViewModelImpl(
        get()
    )
}

/**
 * Single with one dependency.
 */
private val collectionPointRepositoryImplDefinition: Definition<CollectionPointRepositoryImpl> = {
    CollectionPointRepositoryImpl(
        get()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val collectionPointServiceCallDefinition: Definition<CollectionPointServiceCall> = {
    CollectionPointServiceCall(
        context = getContext()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val dhlPointsServiceCallDefinition: Definition<DhlPointsServiceCall> = {
    DhlPointsServiceCall(
        context = getContext()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val lockerServicesCallDefinition: Definition<LockerServicesCall> = {
    LockerServicesCall(
        context = getContext()
    )
}

/**
 * Factory with one dependency.
 */
private val orderTrackingRepositoryDefinition: Definition<OrderTrackingRepository> = {
    OrderTrackingRepository(
        get()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val orderTrackingServiceCallDefinition: Definition<OrderTrackingServiceCall> = {
    OrderTrackingServiceCall(
        context = getContext()
    )
}

/**
 * Registered as a single, while ExternalDeepLinkCoordinatorImpl below is a factory. This
 * coordinator keeps the context from its first request for the container's lifetime.
 */
private val deepLinkCoordinatorImplDefinition: Definition<DeepLinkCoordinatorImpl> = {
    DeepLinkCoordinatorImpl(
        getContext()
    )
}

/**
 * Both arguments are named, so a constructor rename fails here at compile time.
 * homeCardsLayoutRepository is resolved by that parameter's type, whatever the parameter is
 * called.
 */
private val deepLinkActivityViewModelImplDefinition: Definition<DeepLinkActivityViewModelImpl> = {
    DeepLinkActivityViewModelImpl(
        context = getContext(),
        homeCardsLayoutRepository = get()
    )
}

/**
 * Factory: each request builds a new coordinator with the context obtained at that moment.
 */
private val externalDeepLinkCoordinatorImplDefinition: Definition<ExternalDeepLinkCoordinatorImpl> = {
    ExternalDeepLinkCoordinatorImpl(
        getContext()
    )
}

/**
 * Factory with only getContext(); no other registered entry is passed through its constructor.
 */
private val externalDeepLinkActivityViewModelImplDefinition: Definition<ExternalDeepLinkActivityViewModelImpl> = {
    ExternalDeepLinkActivityViewModelImpl(
        getContext()
    )
}

/**
 * Factory with one dependency.
 */
private val rnLoyaltyProgramGdprActivityViewModelImplDefinition: Definition<RNLoyaltyProgramGdprActivityViewModelImpl> = {
    RNLoyaltyProgramGdprActivityViewModelImpl(
            get()
    )
}

/**
 * Factory with one dependency.
 */
private val rnGDPRPointsActivityViewModelImplDefinition: Definition<RnGDPRPointsActivityViewModelImpl> = {
    RnGDPRPointsActivityViewModelImpl(
        get()
    )
}

/**
 * Single with no arguments: every consumer of NetworkStateViewModel shares one object and its
 * state.
 */
private val networkStateViewModelDefinition: Definition<NetworkStateViewModel> = {
    NetworkStateViewModel()
}

/**
 * Factory with one dependency.
 */
private val dqeRepositoryImplDefinition: Definition<DQERepositoryImpl> = {
    DQERepositoryImpl(
            get()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val dqeServiceCallDefinition: Definition<DQEServiceCall> = {
    DQEServiceCall(
        context = getContext()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val realtimeServiceCallDefinition: Definition<RealtimeServiceCall> = {
    RealtimeServiceCall(
        context = getContext()
    )
}

/**
 * Factory, resolved anew each time it is requested. The RealtimeViewModel single below keeps only
 * the copy it gets on its own first request, if that is its dependency.
 */
private val realtimeRepositoryImplDefinition: Definition<RealtimeRepositoryImpl> = {
    RealtimeRepositoryImpl(
        get()
    )
}

/**
 * Single view model with one dependency, captured on the first request and shared by every
 * consumer.
 */
private val realtimeViewModelDefinition: Definition<RealtimeViewModel> = {
    RealtimeViewModel(
        get()
    )
}

/**
 * Single with one dependency.
 */
private val userDataTrackingRepositoryDefinition: Definition<UserDataTrackingRepository> = {
    UserDataTrackingRepository(
        get()
    )
}

/**
 * Factory with no arguments.
 */
private val rnLocaleSelectorActivityViewModelImplDefinition: Definition<RNLocaleSelectorActivityViewModelImpl> = {
    RNLocaleSelectorActivityViewModelImpl()
}

/**
 * Factory with no arguments.
 */
private val rnCountrySelectorActivityViewModelImplDefinition: Definition<RNCountrySelectorActivityViewModelImpl> = {
    RNCountrySelectorActivityViewModelImpl()
}

/**
 * Factory with no arguments.
 */
private val rnLanguageSelectorActivityViewModelImplDefinition: Definition<RNLanguageSelectorActivityViewModelImpl> = {
    RNLanguageSelectorActivityViewModelImpl()
}

/**
 * Factory with one dependency.
 */
private val bookingActivityViewModelImplDefinition: Definition<BookingActivityViewModelImpl> = {
    BookingActivityViewModelImpl(
            get()
    )
}

/**
 * Factory with two positional dependencies.
 */
private val rnAdventCalendarActivityViewModelImplDefinition: Definition<RNAdventCalendarActivityViewModelImpl> = {
    RNAdventCalendarActivityViewModelImpl(
        get(),
        get()
    )
}

/**
 * Factory with one dependency.
 */
private val rnAccountPhoneValidationViewModelImplDefinition: Definition<RNAccountPhoneValidationViewModelImpl> = {
    RNAccountPhoneValidationViewModelImpl(
        get()
    )
}

/**
 * Factory with one dependency.
 */
private val countryPickerActivityViewModelImplDefinition: Definition<CountryPickerActivityViewModelImpl> = {
    CountryPickerActivityViewModelImpl(
        get()
    )
}

/**
 * Factory with no arguments.
 */
private val locationListActivityViewModelImplDefinition: Definition<LocationListActivityViewModelImpl> = {
    LocationListActivityViewModelImpl()
}

/**
 * Factory with no arguments.
 */
private val rnMultibancoHelpActivityViewModelImplDefinition: Definition<RNMultibancoHelpActivityViewModelImpl> = {
    RNMultibancoHelpActivityViewModelImpl()
}

/**
 * Single with one dependency.
 */
private val promoCodeRepositoryImplDefinition: Definition<PromoCodeRepositoryImpl> = {
    PromoCodeRepositoryImpl(
            get()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val promoCodeServiceCallDefinition: Definition<PromoCodeServiceCall> = {
    PromoCodeServiceCall(
            context = getContext()
    )
}

/**
 * Factory with one dependency.
 */
private val basketPromoCodeActivityViewModelImplDefinition: Definition<BasketPromoCodeActivityViewModelImpl> = {
    BasketPromoCodeActivityViewModelImpl(
            get()
    )
}

/**
 * Factory with one dependency.
 */
private val checkoutActivityViewModelImplDefinition: Definition<CheckoutActivityViewModelImpl> = {
    CheckoutActivityViewModelImpl(
            get()
    )
}

/**
 * Factory with one dependency.
 */
private val addressFormActivityViewModelDefinition: Definition<AddressFormActivityViewModel> = {
    AddressFormActivityViewModel(
            get()
    )
}

/**
 * Factory with one dependency.
 */
private val addressSelectionActivityViewModelDefinition: Definition<AddressSelectionActivityViewModel> = {
    AddressSelectionActivityViewModel(
            get()
    )
}

/**
 * Factory with one dependency.
 */
private val creditCardsSelectionFragmentViewModelImplDefinition: Definition<CreditCardsSelectionFragmentViewModelImpl> = {
    CreditCardsSelectionFragmentViewModelImpl(
            get()
    )
}

/**
 * Factory with one dependency.
 */
private val storesActivityViewModelImplDefinition: Definition<StoresActivityViewModelImpl> = {
    StoresActivityViewModelImpl(
        get()
    )
}

/**
 * Factory with one dependency.
 */
private val deliveryConflictsLayerActivityViewModelImplDefinition: Definition<DeliveryConflictsLayerActivityViewModelImpl> = {
    DeliveryConflictsLayerActivityViewModelImpl(
        get()
    )
}

/**
 * Single with two positional dependencies fixed on the first request.
 */
private val paymentRepositoryDefinition: Definition<PaymentRepository> = {
    PaymentRepository(
            get(),
            get()
    )
}

/**
 * Single with one dependency.
 */
private val addressesRepositoryDefinition: Definition<AddressesRepository> = {
    AddressesRepository(
            get()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val paymentServiceCallDefinition: Definition<PaymentServiceCall> = {
    PaymentServiceCall(
            context = getContext()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val addressesServiceCallDefinition: Definition<AddressesServiceCall> = {
    AddressesServiceCall(
            context = getContext()
    )
}

/**
 * Single with two positional dependencies.
 */
private val sodaBasketRepositoryDefinition: Definition<SodaBasketRepository> = {
    SodaBasketRepository(
        get(),
        get()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val sodaBasketServiceCallDefinition: Definition<SodaBasketServiceCall> = {
    SodaBasketServiceCall(
        context = getContext()
    )
}

/**
 * Single with one dependency.
 */
private val addressFormRepositoryDefinition: Definition<AddressFormRepository> = {
    AddressFormRepository(
            get()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val addressFormServiceCallDefinition: Definition<AddressFormServiceCall> = {
    AddressFormServiceCall(
            context = getContext()
    )
}

/**
 * Single with one dependency.
 */
private val paymentInstrumentsRepositoryDefinition: Definition<PaymentInstrumentsRepository> = {
    PaymentInstrumentsRepository(
        get()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val customerCreditCardsServiceCallDefinition: Definition<CustomerCreditCardsServiceCall> = {
    CustomerCreditCardsServiceCall(
        context = getContext()
    )
}

/**
 * Single, so the context from getContext() on the first request is held by this manager for the
 * container's lifetime.
 */
private val flexMicroFormManagerDefinition: Definition<FlexMicroFormManager> = {
    FlexMicroFormManager(
        context = getContext()
    )
}

/**
 * Written with the fully qualified name because the imported StoresRepository refers to the
 * data.stores class. This entry is keyed by the data.newstores type, so both repositories can be
 * registered side by side.
 */
private val newStoresRepositoryDefinition: Definition<fr.valnodor.aoc2.data.newstores.StoresRepository> = {
    fr.valnodor.aoc2.data.newstores.StoresRepository(
        get()
    )
}

/**
 * Factory with a named getContext() argument.
 */
private val storesServiceCallDefinition: Definition<StoresServiceCall> = {
    StoresServiceCall(
        context = getContext()
    )
}

/**
 * Factory with no arguments, so each consumer gets a separate tracker and no field state is shared
 * between them.
 */
private val checkoutTrackerDefinition: Definition<CheckoutTracker> = {
    CheckoutTracker()
}

/**
 * Factory with no arguments; every request creates a separate instance.
 */
private val appCountryRepositoryDefinition: Definition<AppCountryRepository> = {
    AppCountryRepository()
}

/**
 * Factory with no arguments; every request creates a separate instance.
 */
private val consentForAnalyticsRepositoryDefinition: Definition<ConsentForAnalyticsRepository> = {
    ConsentForAnalyticsRepository()
}

/**
 * Factory with no arguments; every request creates a separate instance.
 */
private val userInfoRepositoryDefinition: Definition<UserInfoRepository> = {
    UserInfoRepository()
}

/**
 * The module block runs when this property is initialized. The single, factory and scope calls
 * only record entries; no definition lambda runs here. Each call infers its key type from the
 * Definition<T> it receives.
 */
val diModules = module {
    // single: one instance per container, created lazily on the first request, because no
    // createdAtStart flag is given.
    single(definition = aoc2SharedPreferencesDefinition)
    single(definition = applicationWrapperDefinition)
    single(definition = appCoordinatorImplDefinition)
    single(definition = accountCoordinatorImplDefinition)
    single(definition = rnAccountSettingsCoordinatorImplDefinition)
    single(definition = inspirationCoordinatorImplDefinition)
    single(definition = rnProfileCoordinatorImplDefinition)
    single(definition = basketCoordinatorImplDefinition)
    single(definition = rnCheckoutCoordinatorImplDefinition)
    single(definition = wishlistCoordinatorImplDefinition)
    single(definition = rnPromoCodeCoordinatorImplDefinition)
    single(definition = reAuthenticationInterceptorDefinition)
    single(definition = sodaReAuthenticationInterceptorDefinition)
    single(definition = sodaFakeServiceCallDefinition)
    single(definition = aoc2DatabaseWrapperDefinition)
    single(definition = storeCoordinatorImplDefinition)
    // factory: every request runs the definition again and returns a new object.
    factory(definition = storeMapFragmentViewModelImplDefinition)
    // The data.stores repository. The data.newstores one is registered separately near the end
    // under its own type.
    single(definition = storesRepositoryDefinition)
    factory(definition = storeListFragmentViewModelImplDefinition)
    factory(definition = storeServicesFragmentViewModelImplDefinition)
    factory(definition = localStoreDefinition)
    factory(definition = storeDetailsActivityViewModelImplDefinition)
    single(definition = rnProductReviewsCoordinatorImplDefinition)
    single(definition = rnNotifyMeCoordinatorImplDefinition)
    single(definition = rnLoyaltyProgramCoordinatorImplDefinition)
    single(definition = myOffersCoordinatorImplDefinition)
    factory(definition = shopByCategoriesFragmentViewModelImplDefinition)
    factory(definition = subCategoriesViewModelImplDefinition)
    factory(definition = productsListActivityViewModelImplDefinition)
    factory(definition = productDetailsActivityViewModelImplDefinition)
    factory(definition = productSetActivityViewModelImplDefinition)
    factory(definition = filterActivityViewModelImplDefinition)
    // A single among factories. The filter screen view models around it are rebuilt per request,
    // while this one is shared.
    single(definition = filterViewModelImplDefinition)
    factory(definition = filterBrandCriteriaActivityViewModelImplDefinition)
    factory(definition = filterPriceCriteriaActivityViewModelImplDefinition)
    factory(definition = filterSimpleCriteriaActivityViewModelImplDefinition)
    factory(definition = filterCategoryCriteriaActivityViewModelImplDefinition)
    factory(definition = baseDummyActivityViewModelImplDefinition)
    single(definition = brandsRepositoryDefinition)
    single(definition = basketRepositoryDefinition)
    factory(definition = orderRepositoryDefinition)
    factory(definition = recommendationRepositoryDefinition)
    factory(definition = t2sRankingRepositoryDefinition)
    single(definition = sfccLogoutRepositoryDefinition)
    single(definition = searchHistorySingletonDefinition)
    factory(definition = shopByBrandsFragmentViewModelImplDefinition)
    single(definition = categoriesRepositoryDefinition)
    single(definition = subCategoriesRepositoryDefinition)
    single(definition = productsListRepositoryDefinition)
    single(definition = suggestionSearchRepositoryDefinition)
    factory(definition = rnAccountSettingsRepositoryDefinition)
    factory(definition = accountSettingsRepositoryDefinition)
    factory(definition = rnShippingMethodsRepositoryDefinition)
    factory(definition = businessServiceShipFromStoreRepositoryDefinition)
    factory(definition = rnPaymentMethodsRepositoryDefinition)
    factory(definition = rnShippingAddressesRepositoryImplDefinition)
    factory(definition = rnGiftWrapsRepositoryDefinition)
    factory(definition = rnGiftCardsRepositoryDefinition)
    factory(definition = rnSamplesRepositoryDefinition)
    single(definition = wishListRepositoryImplDefinition)
    factory(definition = productDetailsRepositoryDefinition)
    factory(definition = productSetRepositoryDefinition)
    factory(definition = productReviewsRepositoryDefinition)
    factory(definition = registerWithoutCardRepositoryDefinition)
    factory(definition = resetPasswordRepositoryDefinition)
    single(definition = bannersRepositoryImplDefinition)
    single(definition = myOffersRepositoryDefinition)
    // View models registered as singles share their state across every screen that resolves them.
    single(definition = basketViewModelImplDefinition)
    single(definition = sodaBasketViewModelImplDefinition)
    single(definition = wishListViewModelImplDefinition)
    single(definition = userViewModelImplDefinition)
    single(definition = customerRepositoryImplDefinition)
    single(definition = marketConfigDefinition)
    single(definition = siteConfigurationRepositoryDefinition)
    single(definition = settingsConfigurationRepositoryDefinition)
    single(definition = cardsRepositoryImplDefinition)
    single(definition = temporaryCreditCardsHolderDefinition)
    single(definition = homeCategoryRepositoryDefinition)
    // Most service calls from here on are factories. A single that depends on one keeps the
    // instance created with it.
    factory(definition = homeCardsServiceCallDefinition)
    factory(definition = homeCategoryServiceCallDefinition)
    factory(definition = accountSettingsServiceCallDefinition)
    factory(definition = shipFromStoreServiceCallDefinition)
    factory(definition = sfccLoginServiceCallDefinition)
    factory(definition = registerUserServiceCallDefinition)
    factory(definition = resetPasswordServiceCallDefinition)
    factory(definition = guestAuthApiValnodorServiceCallDefinition)
    factory(definition = basketServiceCallDefinition)
    factory(definition = orderServiceCallDefinition)
    factory(definition = refreshApiValnodorServiceCallDefinition)
    factory(definition = sodaAuthServiceCallDefinition)
    factory(definition = newAccountSettingsServiceCallDefinition)
    factory(definition = configServiceCallDefinition)
    factory(definition = settingsConfigServiceCallDefinition)
    factory(definition = categoriesServiceCallDefinition)
    factory(definition = productsListServiceCallDefinition)
    factory(definition = productDetailsServiceCallDefinition)
    factory(definition = productSetServiceCallDefinition)
    factory(definition = productNotifyMeServiceCallDefinition)
    factory(definition = productReviewsServiceCallDefinition)
    factory(definition = recommendationsRecoServiceCallDefinition)
    factory(definition = rankingServiceCallDefinition)
    factory(definition = customersServiceCallDefinition)
    factory(definition = shippingMethodsServiceCallDefinition)
    factory(definition = paymentMethodsServiceCallDefinition)
    factory(definition = giftWrapsServiceCallDefinition)
    factory(definition = samplesServiceCallDefinition)
    factory(definition = shippingAddressesServiceCallDefinition)
    factory(definition = giftCardsServiceCallDefinition)
    factory(definition = wishListServiceCallDefinition)
    factory(definition = bannersServiceCallDefinition)
    factory(definition = myOffersServiceCallDefinition)
    factory(definition = storeServiceCallDefinition)
    factory(definition = centiroServiceCallDefinition)
    factory(definition = suggestionSearchServiceCallDefinition)
    factory(definition = tokenUtilsDefinition)
    factory(definition = rnErrorHandlerDefinition)
    // A single, so the repository and the two arguments it captured live for the container's
    // lifetime.
    single(definition = loginRepositoryDefinition)
    factory(definition = launcherActivityViewModelImplDefinition)
    // The factory passes the requesting scope into the view model on every request.
    factory(definition = splashActivityViewModelImplDefinition)
    factory(definition = rnEnvironmentSelectorActivityViewModelImplDefinition)
    factory(definition = rnProductReviewsActivityViewModelImplDefinition)
    factory(definition = rnProductEngravingOptionsActivityViewModelImplDefinition)
    factory(definition = rnProductNotifyActivityViewModelImplDefinition)
    factory(definition = rnProductWriteReviewActivityViewModelImplDefinition)
    factory(definition = rnProductReviewsGroupsActivityViewModelImplDefinition)
    factory(definition = rnProductReviewsRefinementsActivityViewModelImplDefinition)
    factory(definition = rnServiceDetailsActivityViewModelImplDefinition)
    factory(definition = rnCvvInfoActivityViewModelImplDefinition)
    factory(definition = loginActivityViewModelImplDefinition)
    factory(definition = rnRegisterWithoutCardActivityModelImplDefinition)
    factory(definition = resetPasswordActivityViewModelImplDefinition)
    factory(definition = rnCodHelpActivityViewModelImplDefinition)
    factory(definition = rnAccountSettingsActivityViewModelImplDefinition)
    factory(definition = storeActivityViewModelImplDefinition)
    factory(definition = shopActivityViewModelImplDefinition)
    factory(definition = inspirationActivityViewModelImplDefinition)
    factory(definition = rnProfileActivityViewModelImplDefinition)
    factory(definition = rnProfileSettingsActivityViewModelImplDefinition)
    factory(definition = rnCommunicationSettingsActivityViewModelImplDefinition)
    factory(definition = rnMainCheckoutActivityViewModelImplDefinition)
    factory(definition = creditCardsActivityViewModelImplDefinition)
    factory(definition = addCreditCardFormFragmentViewModelImplDefinition)
    factory(definition = rnPromoCodeActivityViewModelImplDefinition)
    factory(definition = rnShippingMethodsActivityViewModelImplDefinition)
    factory(definition = rnPaypalActivityViewModelImplDefinition)
    factory(definition = rnSofortActivityViewModelImplDefinition)
    factory(definition = rnFitActivityViewModelImplDefinition)
    factory(definition = rnPaymentMethodsActivityViewModelImplDefinition)
    factory(definition = rnCheckoutCreditCardsActivityViewModelImplDefinition)
    factory(definition = dsp1PaymentActivityViewModelImplDefinition)
    factory(definition = hybridCardinalActivityViewModelImplDefinition)
    factory(definition = paypalActivityViewModelImplDefinition)
    factory(definition = klarnaActivityViewModelImplDefinition)
    factory(definition = rnCheckoutCreditCardFormActivityViewModelImplDefinition)
    factory(definition = rnShippingAddressesActivityViewModelImplDefinition)
    factory(definition = rnGiftCardsActivityViewModelImplDefinition)
    factory(definition = rnGiftCardFormActivityViewModelImplDefinition)
    factory(definition = giftCardBarCodeScannerActivityViewModelImplDefinition)
    factory(definition = rnInvoiceAddressesActivityViewModelImplDefinition)
    factory(definition = rnAddressesListActivityViewModelImplDefinition)
    factory(definition = rnCreditCardsSettingsActivityViewModelImplDefinition)
    factory(definition = rnProfileUpdateEmailActivityViewModelImplDefinition)
    factory(definition = rnProfileUpdatePasswordActivityViewModelImplDefinition)
    factory(definition = rnAddressFormActivityViewModelImplDefinition)
    factory(definition = rnGiftWrapViewActivityModelImplDefinition)
    factory(definition = rnMultipleProductsActivityModelImplDefinition)
    factory(definition = rnLoyaltyProgramActivityViewModelImplDefinition)
    factory(definition = rnLoyaltyProgramWebViewActivityViewModelImplDefinition)
    factory(definition = homeCardsActivityViewModelImplDefinition)
    factory(definition = homePageActivityViewModelDefinition)
    factory(definition = wishlistActivityViewModelImplDefinition)
    factory(definition = shareWishlistActivityViewModelImplDefinition)
    factory(definition = rnNifHelpActivityViewModelImplDefinition)
    factory(definition = myOffersActivityViewModelImplDefinition)
    factory(definition = rnLoyaltyPointsActivityViewModelImplDefinition)
    factory(definition = preferredBrandActivityViewModelImplDefinition)
    factory(definition = onboardingActivityViewModelImplDefinition)
    factory(definition = onboardingFragmentViewModelImplDefinition)
    factory(definition = cookieBannerActivityViewModelImplDefinition)
    factory(definition = basketDetailActivityViewModelImplDefinition)
    factory(definition = basketEmptyFragmentViewModelImplDefinition)
    factory(definition = basketFilledFragmentViewModelImplDefinition)
    factory(definition = basketOfferConditionsActivityViewModelImplDefinition)
    factory(definition = barCodeScannerActivityViewModelImplDefinition)
    factory(definition = recommendationViewModelImplDefinition)
    factory(definition = conditionsWebViewActivityViewModelImplDefinition)
    factory(definition = internalBrowserActivityViewModelImplDefinition)
    factory(definition = promoBannerDetailsActivityViewModelImplDefinition)
    factory(definition = purchaseHistoryRepositoryDefinition)
    factory(definition = purchaseHistoryServiceCallDefinition)
    factory(definition = purchaseHistoryInStoreServiceCallDefinition)
    // A single coordinator registered among factory view models.
    single(definition = rnPurchaseHistoryCoordinatorImplDefinition)
    factory(definition = rnPurchaseHistoryActivityViewModelImplDefinition)
    factory(definition = rnOnlineOrdersFragmentViewModelImplDefinition)
    factory(definition = instoreOrdersFragmentViewModelImplDefinition)
    factory(definition = rnOrderDetailsActivityViewModelImplDefinition)
    factory(definition = clickAndCollectActivityViewModelImplDefinition)
    factory(definition = clickAndCollectMapFragmentViewModelImplDefinition)
    factory(definition = clickAndCollectListFragmentViewModelImplDefinition)
    // A single with no constructor arguments.
    single(definition = clickAndCollectCoordinatorImplDefinition)
    factory(definition = addressMapActivityViewModelImplDefinition)
    factory(definition = addressMapFragmentViewModelImplDefinition)
    factory(definition = collectionPointActivityViewModelImplDefinition)
    // Declares a scope keyed by the CollectionPointActivityViewModelImpl type. Entries inside it
    // are reachable only from scope instances created for that type.
    scope<CollectionPointActivityViewModelImpl> {
        // scoped: one instance per scope instance, released when that scope is closed. A get() for
        // it from the root scope finds no definition.
        scoped(definition = collectionPointViewModelImplDefinition)
    }
    factory(definition = collectionPointListFragmentViewModelImplDefinition)
    factory(definition = collectionPointMapFragmentViewModelImplDefinition)
    single(definition = collectionPointRepositoryImplDefinition)
    factory(definition = collectionPointServiceCallDefinition)
    factory(definition = dhlPointsServiceCallDefinition)
    factory(definition = lockerServicesCallDefinition)
    factory(definition = orderTrackingRepositoryDefinition)
    factory(definition = orderTrackingServiceCallDefinition)
    // A single, while the external deep link coordinator two lines below is a factory.
    single(definition = deepLinkCoordinatorImplDefinition)
    factory(definition = deepLinkActivityViewModelImplDefinition)
    factory(definition = externalDeepLinkCoordinatorImplDefinition)
    factory(definition = externalDeepLinkActivityViewModelImplDefinition)
    factory(definition = rnLoyaltyProgramGdprActivityViewModelImplDefinition)
    factory(definition = rnGDPRPointsActivityViewModelImplDefinition)
    // A single: one shared network state object.
    single(definition = networkStateViewModelDefinition)
    factory(definition = dqeRepositoryImplDefinition)
    factory(definition = dqeServiceCallDefinition)
    factory(definition = realtimeServiceCallDefinition)
    factory(definition = realtimeRepositoryImplDefinition)
    // A single: its dependency, registered as a factory one line above, is resolved once and kept.
    single(definition = realtimeViewModelDefinition)
    single(definition = userDataTrackingRepositoryDefinition)
    factory(definition = rnLocaleSelectorActivityViewModelImplDefinition)
    factory(definition = rnCountrySelectorActivityViewModelImplDefinition)
    factory(definition = rnLanguageSelectorActivityViewModelImplDefinition)
    factory(definition = bookingActivityViewModelImplDefinition)
    factory(definition = rnAdventCalendarActivityViewModelImplDefinition)
    factory(definition = rnAccountPhoneValidationViewModelImplDefinition)
    factory(definition = countryPickerActivityViewModelImplDefinition)
    factory(definition = locationListActivityViewModelImplDefinition)
    factory(definition = rnMultibancoHelpActivityViewModelImplDefinition)
    single(definition = promoCodeRepositoryImplDefinition)
    factory(definition = promoCodeServiceCallDefinition)
    factory(definition = basketPromoCodeActivityViewModelImplDefinition)
    factory(definition = checkoutActivityViewModelImplDefinition)
    factory(definition = addressFormActivityViewModelDefinition)
    factory(definition = addressSelectionActivityViewModelDefinition)
    factory(definition = creditCardsSelectionFragmentViewModelImplDefinition)
    factory(definition = storesActivityViewModelImplDefinition)
    factory(definition = deliveryConflictsLayerActivityViewModelImplDefinition)
    single(definition = paymentRepositoryDefinition)
    single(definition = addressesRepositoryDefinition)
    factory(definition = paymentServiceCallDefinition)
    factory(definition = addressesServiceCallDefinition)
    single(definition = sodaBasketRepositoryDefinition)
    factory(definition = sodaBasketServiceCallDefinition)
    single(definition = addressFormRepositoryDefinition)
    factory(definition = addressFormServiceCallDefinition)
    single(definition = paymentInstrumentsRepositoryDefinition)
    factory(definition = customerCreditCardsServiceCallDefinition)
    // A single that holds its context for the container's lifetime.
    single(definition = flexMicroFormManagerDefinition)
    // Keyed by the data.newstores StoresRepository type, so it does not replace the data.stores
    // registration above.
    single(definition = newStoresRepositoryDefinition)
    factory(definition = storesServiceCallDefinition)
    factory(definition = checkoutTrackerDefinition)
    factory(definition = appCountryRepositoryDefinition)
    factory(definition = consentForAnalyticsRepositoryDefinition)
    // Like the other two analytics repositories just above, a factory, so each request gets a
    // separate instance.
    factory(definition = userInfoRepositoryDefinition)
}

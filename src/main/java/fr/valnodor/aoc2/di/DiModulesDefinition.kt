package fr.valnodor.aoc2.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.ModuleDeclaration

/**
 * Shape of the standalone definition objects of this package (same as Koin's Definition<T>).
 */
typealias Factory<T> = (Scope, ParametersHolder) -> T

/**
 * Body of [diModules]: registers the definition objects of this package.
 */
val diModulesDefinition: ModuleDeclaration = {
    single(definition = Aoc2SharedPreferencesDefinition)
    single(definition = ApplicationWrapperDefinition)
    single(definition = Aoc2DatabaseWrapperDefinition)
    single(definition = MarketConfigDefinition)
    single(definition = TemporaryCreditCardsHolderDefinition)
    factory(definition = TokenUtilsFactory)
    single(definition = NetworkStateViewModelDefinition)
    single(definition = RealtimeViewModelDefinition)
    factory(definition = AppCountryRepositoryFactory)
    factory(definition = ConsentForAnalyticsRepositoryFactory)
    factory(definition = UserInfoRepositoryFactory)
    factory(definition = BasketServiceCallDefinition)
    factory(definition = BannersServiceCallDefinition)
    single(definition = BrandsRepositoryDefinition)
    single(definition = CardsRepositoryDefinition)
    single(definition = CategoriesRepositoryDefinition)
    factory(definition = categoriesServiceCallFactory)
    factory(definition = CentiroServiceCallFactory)
    factory(definition = CollectionPointServiceCallDefinition)
    factory(definition = configServiceCallFactory)
    factory(definition = CustomersServiceCallDefinition)
    factory(definition = DqeRepositoryDefinition)
    factory(definition = DqeServiceCallDefinition)
    factory(definition = GiftCardsServiceCallDefinition)
    factory(definition = GiftWrapsServiceCallDefinition)
    factory(definition = GuestAuthApiValnodorServiceCallDefinition)
    factory(definition = HomeCardsServiceCallDefinition)
    factory(definition = LockerServicesCallDefinition)
    factory(definition = MyOffersServiceCallDefinition)
    factory(definition = orderServiceCallFactory)
    factory(definition = OrderTrackingServiceCallDefinition)
    factory(definition = productDetailsServiceCallFactory)
    factory(definition = productNotifyMeServiceCallFactory)
    factory(definition = productReviewsServiceCallFactory)
    factory(definition = productSetServiceCallFactory)
    factory(definition = productsListServiceCallFactory)
    factory(definition = PromoCodeServiceCallDefinition)
    factory(definition = PurchaseHistoryInStoreServiceCallFactory)
    factory(definition = PurchaseHistoryServiceCallFactory)
    factory(definition = RankingServiceCallDefinition)
    single(definition = ReAuthenticationInterceptorFactory)
    factory(definition = RealtimeRepositoryDefinition)
    factory(definition = RealtimeServiceCallDefinition)
    factory(definition = RecommendationsRecoServiceCallDefinition)
    factory(definition = refreshApiValnodorServiceCallFactory)
    factory(definition = ResetPasswordServiceCallDefinition)
    single(definition = SFCCLogoutRepositoryDefinition)
    factory(definition = SamplesServiceCallDefinition)
    factory(definition = settingsConfigServiceCallFactory)
    single(definition = SettingsConfigurationRepositoryDefinition)
    factory(definition = ShippingAddressesServiceCallDefinition)
    factory(definition = ShippingMethodsServiceCallDefinition)
    factory(definition = StoreServiceCallFactory)
    factory(definition = SuggestionSearchServiceCallFactory)
    factory(definition = T2sRankingRepositoryDefinition)
    single(definition = WishListRepositoryFactory)
    factory(definition = WishListServiceCallDefinition)
    factory(definition = LocalStoreDefinition)
    single(definition = FilterViewModelDefinition)
    factory(definition = RecommendationRepositoryDefinition)
    single(definition = ProductsListRepositoryDefinition)
    factory(definition = ProductDetailsRepositoryFactory)
    factory(definition = ProductReviewsRepositoryFactory)
    single(definition = BannersRepositoryFactory)
    single(definition = MyOffersRepositoryFactory)
    factory(definition = RNErrorHandlerFactory)
    single(definition = PromoCodeRepositoryDefinition)
    single(definition = FlexMicroFormManagerFactory)
}

/*
 * Runs checkout payment requests through a PaymentMethodsServiceCall as RxJava chains: reading
 * applicable payment methods, adding and removing basket payment instruments, credit memos, saved
 * customer cards and promotion codes. Callback-style methods subscribe on the io scheduler,
 * deliver on the Android main thread and report through a small per-operation interface; its
 * failure method runs from onError, and its catch-all method runs after the failure or on
 * completion. The Observable-returning methods leave subscription, and apart from
 * removeMultiplePaymentInstruments also threading, to the caller. Card tokens come from a
 * FlexMicroFormManager looked up through Koin and are attached to the instrument added to the
 * basket. Adding a user card chains removals, tokenization, the basket add, an optional save on
 * the customer and a basket-to-customer instrument id mapping written to shared preferences, with
 * the token held in an instance field between steps.
 */
package fr.valnodor.aoc2.ui.oldcheckout.paymentmethods;

import com.cybersource.flex.android.FlexException;
import com.google.gson.Gson;
import com.torrarel.paymentsdk.models.responses.AvailablePayMethods;

import fr.valnodor.aoc2.data.BaseSimpleRepository;
import fr.valnodor.aoc2.data.RnError;
import fr.valnodor.aoc2.data.accountsettings.creditCardsSettings.RNUserCreditCards;
import fr.valnodor.aoc2.data.basket.BasketRepository;
import fr.valnodor.aoc2.data.basket.local.LocalBasket;
import fr.valnodor.aoc2.data.basket.remote.OrderAddress;
import fr.valnodor.aoc2.data.basket.remote.PaymentCard;
import fr.valnodor.aoc2.data.basket.remote.RemoteBasket;
import fr.valnodor.aoc2.data.error.SfccHttpErrorFault;
import fr.valnodor.aoc2.data.network.ErrorBodyReader;
import fr.valnodor.aoc2.data.payment.PaymentMethodsServiceCall;
import fr.valnodor.aoc2.data.payment.remote.AddCreditCardToCustomerResponse;
import fr.valnodor.aoc2.data.payment.remote.RNUserCreditCardsData;
import fr.valnodor.aoc2.data.paymentmethods.ApplicablePaymentMethod;
import fr.valnodor.aoc2.data.paymentmethods.RemotePaymentMethods;
import fr.valnodor.aoc2.storage.sharedpreferences.Aoc2SharedPreferences;
import fr.valnodor.aoc2.utils.Aoc2Log;
import fr.valnodor.aoc2.utils.CollectionUtils;
import fr.valnodor.aoc2.utils.FlexMicroFormManager;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import java9.util.Optional;

import javax.annotation.Nonnull;

import org.koin.java.KoinJavaComponent;

import retrofit2.HttpException;

/**
 * The network work goes through serviceCall, the PaymentMethodsServiceCall handed to the
 * superclass constructor; the only other state is the preferences and the last Flex token.
 */
public class RNPaymentMethodsRepository extends BaseSimpleRepository<PaymentMethodsServiceCall,String> {

  private static final String TAG = "RNPaymentMethodsRepository";
  /**
   * Read and written only by addUserCreditCard, which stores the basket-to-customer payment
   * instrument id mapping in it.
   */
  private final  Aoc2SharedPreferences aoc2SharedPreferences;
  /**
   * Set by addUserCreditCard once the Flex token is created and read again by that chain's
   * customer-save step, so the token reaches that later flatMap through this field rather than
   * through the stream; it belongs to the instance, so every addUserCreditCard call on the same
   * repository writes the same field.
   */
  private  String cyberSourceToken;

  /**
   * Each callback interface follows one contract: the success method receives each emitted result,
   * the failed method receives the terminating error, and the catch-all method runs when the
   * stream ends, after the failure or on completion. The two credit card deletions also call the
   * catch-all for a non-204 response.
   */
  public interface FetchPaymentMethodsCallback {
    void onFetchingPaymentMethodsSuccessful(RemotePaymentMethods remotePaymentMethods);

    void onFetchingPaymentMethodsFailed(Throwable throwable);

    void onAnyFetchPaymentMethods();
  }

  /**
   * Reported by every addPaymentInstrument variant, by clearAllThenAddPaymentInstrument and by the
   * callback form of clearPaymentInstrumentThenAddPrimary; the success basket is the one returned
   * by the add request.
   */
  public interface AddPaymentInstrumentCallback {
    void onAddPaymentInstrumentSuccessful(RemoteBasket remoteBasket);
    void onAddPaymentInstrumentFailed(Throwable throwable);
    void onAnyAddPaymentInstrument();

  }

  /**
   * Used by removePaymentInstrument and the callback form of removeMultiplePaymentInstruments;
   * success receives the basket from the removal that emitted last.
   */
  public interface RemovePaymentInstrumentsCallback {
    void onRemovePaymentInstrumentsSuccessful(RemoteBasket basket);
    void onRemovePaymentInstrumentsFailed(Throwable throwable);
    void onAnyRemovePaymentsInstrument();
  }

  /**
   * Used only by addCreditMemoToPayment.
   */
  public interface AddCreditMemoPaymentCallback {
    void onAddCreditMemoToPaymentSuccessful(RemoteBasket remoteBasket);
    void onAddCreditMemoToPaymentFailed(Throwable throwable);
    void onAnyAddCreditMemoToPayment();
  }

  /**
   * Used only by fetchUserCreditCards; success gets the customer's card list as the service
   * returns it.
   */
  public interface FetchUserCreditCardsCallBack {
    void onFetchUserCreditCardsSuccess(RNUserCreditCards rnUserCreditCards);
    void onFetchUserCreditCardsFailed(Throwable throwable);
    void onFetchUserCreditCardsAny();
  }

  /**
   * Unlike the other interfaces, failure here gets an RnError built from the throwable: an HTTP
   * error keeps its status and raw error body, a Flex HTTP error keeps its status with a fixed
   * message, and anything else becomes code "500" with no message.
   */
  public interface AddUserCreditCardCallback {
    void onAddUserCreditCardSuccessful(RNUserCreditCardsData rnUserCreditCardsData);
    void onAddUserCreditCardFailed(RnError error);
    void onAnyAddUserCreditCard();
  }

  /**
   * Success fires only on a 204 response and carries the customer instrument id that was passed
   * in, not a value read from the response.
   */
  public interface DeleteUserCreditCardCallBack {
    void onDeleteUserCreditCardSuccess(String instrumentId);
    void onDeleteUserCreditCardFailed(Throwable throwable);
    void onDeleteUserCreditCardAny();
  }

  /**
   * Same 204 rule as DeleteUserCreditCardCallBack, used after the basket instrument has been
   * removed first.
   */
  public interface ClearThenDeleteUserCreditCardCallBack {
    void onClearAndDeleteUserCreditCardSuccess(String instrumentId);
    void onClearAndDeleteUserCreditCardFailed(Throwable throwable);
    void onClearAndDeleteUserCreditCardAny();
  }

  /**
   * Success carries no data; the synced LocalBasket is not passed on.
   */
  public interface ClearPaymentInstrumentThenSyncBasket {
    void onClearPaymentInstrumentThenSyncBasketSuccess();
    void onClearPaymentInstrumentThenSyncBasketError(Throwable throwable);
    void onAnyClearPaymentInstrumentThenSyncBasket();
  }

  /**
   * Used by applyPromoCodeToCheckoutThenClearAllPaymentInstruments; success may get the basket
   * from the promotion call or from the last instrument removal.
   */
  public interface AddPromotionCodeCallBack {
    void onAddPromotionCodeSuccess(RemoteBasket remoteBasket);
    void onAddPromotionCodeFailed(Throwable throwable);
    void onAddPromotionCodeAny();
  }

  /**
   * Used only by deletePromotionCodeFromCheckout.
   */
  public interface DeletePromotionCodeCallBack {
    void onDeletePromotionCodeSuccess(RemoteBasket remoteBasket);
    void onDeletePromotionCodeFailed(Throwable throwable);
    void onDeletePromotionCodeAny();
  }

  public RNPaymentMethodsRepository(PaymentMethodsServiceCall paymentMethodsServiceCall, Aoc2SharedPreferences aoc2SharedPreferences) {
    super(paymentMethodsServiceCall);
    this.aoc2SharedPreferences=aoc2SharedPreferences;
  }

  /**
   * Returns the service Observable unchanged, with no scheduler, so the caller picks the threads;
   * getTorraRelApplicablePaymentMethods builds on it.
   */
  public Observable<RemotePaymentMethods> fetchApplicablePaymentMethodsAsObservable(String basket){
    return serviceCall.fetchPaymentMethods(basket);
  }


  public Observable<AvailablePayMethods> getTorraRelApplicablePaymentMethods(String basket){
      // A new Gson per call, captured by the map step below. If the matched entry's apmData is
      // null, Gson returns null and RxJava's map turns that null into a NullPointerException
      // error.
      Gson gson = new Gson();
     // The TORRAREL entry's apmData holds JSON, which is parsed into AvailablePayMethods. Only the
     // first entry with id "TORRAREL" is used.
     return fetchApplicablePaymentMethodsAsObservable(basket)
              .flatMap(remoteApplicablePaymentsMethodsResponse ->   {
                        if (remoteApplicablePaymentsMethodsResponse.getApplicablePaymentMethods() != null){
                          for (ApplicablePaymentMethod applicablePaymentMethod: remoteApplicablePaymentsMethodsResponse.getApplicablePaymentMethods()){
                            // Objects.equals tolerates a null id, which simply does not match.
                            if(Objects.equals(applicablePaymentMethod.getId(), "TORRAREL")){
                               return Observable.just(applicablePaymentMethod);
                            }
                          }
                        }
                        // No TORRAREL entry, or no list at all, completes the stream without an item,
                        // so the map step below never runs and subscribers get only onComplete.
                        return Observable.empty();


              } )
             .map(
                     applicablePaymentMethod -> (gson.fromJson(applicablePaymentMethod.getApmData(), AvailablePayMethods.class) ) ) ;

  }

  /**
   * Sends the card with the fixed TORRAREL method id and no scheduler. paymentCard must be
   * non-null, because its token is read while the arguments are built, so a null card throws
   * before any Observable exists.
   */
  public Observable<RemoteBasket> addTorraRelPaymentInstrument(String basket, PaymentCard paymentCard, Double amount, Boolean saveCard){
    // A payment method without a card token is an alternative payment method.
    return serviceCall.addPaymentInstrument(basket, "TORRAREL", paymentCard, amount, saveCard, paymentCard.getCredit_card_token() == null);
  }

  /**
   * Subscribes on io and observes on the main thread. The Disposable from onSubscribe is not kept,
   * so this request cannot be cancelled from here and the subscription lasts until the stream
   * ends.
   */
  public void fetchPaymentMethods(final FetchPaymentMethodsCallback fetchPaymentMethodsCallback, String basket) {
    serviceCall.fetchPaymentMethods(basket)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Observer<RemotePaymentMethods>() {
                @Override
                public void onSubscribe(Disposable d) {
                  Aoc2Log.d(TAG, "fetchPaymentMethods onSubscribe");
                }

                @Override
                public void onNext(RemotePaymentMethods remotePaymentMethods) {
                  Aoc2Log.d(TAG, "fetchPaymentMethods onNext");
                  fetchPaymentMethodsCallback.onFetchingPaymentMethodsSuccessful(remotePaymentMethods);
                }

                @Override
                public void onError(Throwable throwable) {
                  Aoc2Log.d(TAG, "fetchPaymentMethods onError");
                  // On error the failed callback runs before the catch-all; on success the
                  // catch-all comes from onComplete, after onNext has delivered the methods.
                  fetchPaymentMethodsCallback.onFetchingPaymentMethodsFailed(throwable);
                  fetchPaymentMethodsCallback.onAnyFetchPaymentMethods();
                }

                @Override
                public void onComplete() {
                  Aoc2Log.d(TAG, "fetchPaymentMethods onComplete");
                  fetchPaymentMethodsCallback.onAnyFetchPaymentMethods();
                }
              });
    }


  /**
   * This overload only forwards all card details to addPaymentInstrumentWithCybersourceToken,
   * which decides whether a token is created.
   */
  public void addPaymentInstrument(final AddPaymentInstrumentCallback addPaymentInstrumentCallback,
                                   String basket,
                                   String paymentMethodId,
                                   PaymentCard paymentCard,
                                   String customerInstrumentId,
                                   Double billingAmount, Boolean isPermanentCreditCard){



    addPaymentInstrumentWithCybersourceToken(addPaymentInstrumentCallback,basket,paymentMethodId, paymentCard,customerInstrumentId,billingAmount,isPermanentCreditCard);

  }


  /**
   * Returns an Observable whose item is either the Flex token, when the card is not permanent, a
   * card is given and a Flex key exists, or otherwise an empty java9 Optional. All three callers
   * test the item with instanceof String, so the Optional always ends up as a null token.
   */
  private Observable<?> handleCybersourceToken(PaymentCard paymentCard, Boolean isPermanentCreditCard){
    //Get the Observable that emits the token, or an empty Optional when no token is created.
    Observable<?> cybersourceTokenObservable;
    // isPermanentCreditCard is unboxed here, so a null value throws NullPointerException before
    // any Observable is built.
    if (!isPermanentCreditCard && paymentCard != null){

      // Resolved from Koin on each call. The lookup and getFlexKey run on the thread that calls
      // this method: the caller's thread for addPaymentInstrumentWithCybersourceToken, and the
      // thread delivering the removal result for the clear-then-add chains.
      FlexMicroFormManager flexMicroFormManager1 = KoinJavaComponent.<FlexMicroFormManager>inject(FlexMicroFormManager.class).getValue();

      String key = flexMicroFormManager1.getFlexKey();
      if (key!= null){
        // The token item's type comes from the manager; only a String item is later used as the
        // token.
        cybersourceTokenObservable = flexMicroFormManager1.createObservableToken(key,paymentCard);
      }
      else{
         //No flex key: emit an empty Optional so the chain goes on without a token.
        cybersourceTokenObservable = Observable.just(Optional.ofNullable(null));
      }
    }
    else{
      // A permanent card, or a null card, never triggers tokenization and yields the same empty
      // Optional as a missing key.
      cybersourceTokenObservable = Observable.just(Optional.ofNullable(null));
    }
    return cybersourceTokenObservable;
  }


  /**
   * Tokenizes when needed, then adds the instrument. Example: a non-permanent card with a Flex key
   * whose token stream emits the string "tok" calls addPaymentInstrument with "tok" as the last
   * argument; a permanent card yields an empty Optional, which is not a String, so the last
   * argument is null. A tokenization error reaches onError and the add request is never made.
   */
  private void addPaymentInstrumentWithCybersourceToken(AddPaymentInstrumentCallback addPaymentInstrumentCallback, String basket, String paymentMethodId, PaymentCard paymentCard, String customerInstrumentId, Double billingAmount, Boolean isPermanentCreditCard) {

    // handleCybersourceToken runs immediately on the calling thread; subscribeOn only moves the
    // subscription, so the token request and the add request run on io.
    handleCybersourceToken(paymentCard,isPermanentCreditCard)
            .subscribeOn(Schedulers.io())
            .flatMap(tokenOptional -> serviceCall.addPaymentInstrument(basket, paymentMethodId,paymentCard,customerInstrumentId,billingAmount,tokenOptional instanceof String ? (String) tokenOptional: null))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<RemoteBasket>() {
              @Override
              public void onSubscribe(Disposable d) {
                Aoc2Log.d(TAG, "addPaymentInstrument onSubscribe");}

              @Override public void onNext(RemoteBasket basket) {
                Aoc2Log.d(TAG, "addPaymentInstrument onNext");
                addPaymentInstrumentCallback.onAddPaymentInstrumentSuccessful(basket);
              }

              @Override public void onError(Throwable throwable) {
                Aoc2Log.d(TAG, "addPaymentInstrument onError");
                addPaymentInstrumentCallback.onAddPaymentInstrumentFailed(throwable);
                addPaymentInstrumentCallback.onAnyAddPaymentInstrument();
              }

              @Override public void onComplete() {
                Aoc2Log.d(TAG, "addPaymentInstrument onComplete");
                addPaymentInstrumentCallback.onAnyAddPaymentInstrument();
              }
            });
  }


  /**
   * Example: ids ["p1","p2"] are both removed, one basket is emitted, and the three-argument
   * addPaymentInstrument runs once with basketId and paymentMethodIdToAdd. An empty list makes
   * lastOrError fail with NoSuchElementException, so the failure callback runs and nothing is
   * added.
   */
  public void clearAllThenAddPaymentInstrument(AddPaymentInstrumentCallback addPaymentInstrumentCallback, String basketId,
                                                  List<String> paymentInstrumentIdsListToDelete, String paymentMethodIdToAdd) {
    {
     // The add starts in its own subscription for each emitted basket, and its result reaches the
     // callback. A removal failure is logged and reported to the callback.
     removeMultiplePaymentInstruments(basketId, paymentInstrumentIdsListToDelete)
             .doOnNext(basket ->  addPaymentInstrument(addPaymentInstrumentCallback,basketId,paymentMethodIdToAdd))
             .doOnError(error ->  Aoc2Log.e(TAG, "error : "+ error.getMessage()))
             .observeOn(AndroidSchedulers.mainThread())
              .subscribe(basket -> { }, error -> {
                // Only removal errors arrive here. The add's success and errors reach the same
                // callback through its own subscription, so this subscriber's success handler does
                // nothing.
                addPaymentInstrumentCallback.onAddPaymentInstrumentFailed(error);
                addPaymentInstrumentCallback.onAnyAddPaymentInstrument();
              });
    }
  }

  /**
   * Adds an instrument by method id alone, with no card or token; the callback contract matches
   * the card variant.
   */
  public void addPaymentInstrument(AddPaymentInstrumentCallback addPaymentInstrumentCallback, String basket, String paymentMethodId){
    serviceCall.addPaymentInstrument(basket,paymentMethodId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<RemoteBasket>() {
              @Override
              public void onSubscribe(Disposable d) {
                Aoc2Log.d(TAG, "addPaymentInstrument onSubscribe");}

              @Override public void onNext(RemoteBasket basket) {
                Aoc2Log.d(TAG, "addPaymentInstrument onNext");
                addPaymentInstrumentCallback.onAddPaymentInstrumentSuccessful(basket);
              }

              @Override public void onError(Throwable throwable) {
                Aoc2Log.e(TAG, "addPaymentInstrument onError");
                addPaymentInstrumentCallback.onAddPaymentInstrumentFailed(throwable);
                addPaymentInstrumentCallback.onAnyAddPaymentInstrument();
              }
              @Override public void onComplete() {
                Aoc2Log.d(TAG, "removeMultiplePaymentInstruments onComplete");
                addPaymentInstrumentCallback.onAnyAddPaymentInstrument();
              }
            });
  }

  /**
   * Sends the credit memo for the given method to the basket and reports the updated basket; the
   * success callback fires for each basket the service emits.
   */
  public void addCreditMemoToPayment(final AddCreditMemoPaymentCallback addCreditMemoPaymentCallback, String basketId, String paymentMethodId, String creditMemo) {
    serviceCall
            .addCreditMemoToPayment(basketId,paymentMethodId,creditMemo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<RemoteBasket>() {
              @Override
              public void onSubscribe(Disposable d) {
                Aoc2Log.d(TAG, "addCreditMemoToPayment onSubscribe");}

              @Override
              public void onNext(RemoteBasket remoteBasket) {
                Aoc2Log.d(TAG, "addCreditMemoToPayment onNext");
                addCreditMemoPaymentCallback.onAddCreditMemoToPaymentSuccessful(remoteBasket);
              }

              @Override
              public void onError(Throwable throwable) {
                Aoc2Log.d(TAG, "addCreditMemoToPayment onError");
                addCreditMemoPaymentCallback.onAddCreditMemoToPaymentFailed(throwable);
                addCreditMemoPaymentCallback.onAnyAddCreditMemoToPayment();
              }

              @Override
              public void onComplete() {
                Aoc2Log.d(TAG, "addCreditMemoToPayment onComplete");
                addCreditMemoPaymentCallback.onAnyAddCreditMemoToPayment();
              }
            });

  }

  /**
   * Observable form of the callback overload below, with no schedulers: removal, then token
   * handling, then the add. The basket emitted by the removal is ignored and the add uses the
   * basket argument. Because handleCybersourceToken runs inside flatMap, tokenization starts only
   * after the removal succeeds, and a removal error ends the stream with no token and no add.
   */
  public Observable<RemoteBasket> clearPaymentInstrumentThenAddPrimary(String basket,
                                                                                @Nonnull String instrumentToBeDeleted,
                                                                                String paymentMethodId,
                                                                                PaymentCard paymentCard,
                                                                                String customerInstrumentId,
                                                                                Double billingAmount, Boolean isPermanentCreditCard) {

   return  serviceCall.removePaymentInstrument(basket,instrumentToBeDeleted)
            //once removed, handle the cybersource token
            .flatMap(basket1 ->    handleCybersourceToken(paymentCard,isPermanentCreditCard))
            //the emitted token is passed only when it is a String
            .flatMap(tokenOptional ->   serviceCall.addPaymentInstrument(basket, paymentMethodId,paymentCard,customerInstrumentId,billingAmount, tokenOptional instanceof String? (String) tokenOptional : null));

  }





  /**
   * Removes the instrument, then syncs the basket through a BasketRepository taken from Koin.
   * Success fires for each LocalBasket the sync emits, and a failure of either step reaches the
   * error callback.
   */
  public void clearPaymentInstrumentThenSyncBasket(ClearPaymentInstrumentThenSyncBasket clearPaymentInstrumentThenSyncBasket,
                                                   String basket, String instrumentToBeDeleted) {
     BasketRepository basketRepository = KoinJavaComponent.<BasketRepository>inject(BasketRepository.class).getValue();
    serviceCall.removePaymentInstrument(basket,instrumentToBeDeleted)
            .subscribeOn(Schedulers.io())
            .flatMap(basket1 -> {
                   // The removal result is discarded; only the sync result decides success.
                   return basketRepository.syncBasket();
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<LocalBasket>(){

              @Override
              public void onSubscribe(Disposable d) {
                Aoc2Log.d(TAG, "clearPaymentInstrumentThenSyncBasket onSubscribe");}

              @Override
              public void onNext(LocalBasket basket) {
                Aoc2Log.d(TAG, "clearPaymentInstrumentThenSyncBasket onNext");
                clearPaymentInstrumentThenSyncBasket.onClearPaymentInstrumentThenSyncBasketSuccess();
              }

              @Override
              public void onError(Throwable throwable) {
                Aoc2Log.d(TAG, "clearPaymentInstrumentThenSyncBasket onError");
                clearPaymentInstrumentThenSyncBasket.onClearPaymentInstrumentThenSyncBasketError(throwable);
                clearPaymentInstrumentThenSyncBasket.onAnyClearPaymentInstrumentThenSyncBasket();
              }

              @Override
              public void onComplete() {
                Aoc2Log.d(TAG, "clearPaymentInstrumentThenSyncBasket onComplete");
                clearPaymentInstrumentThenSyncBasket.onAnyClearPaymentInstrumentThenSyncBasket();
              }
            });
  }

  /**
   * Same removal, token and add chain as the Observable overload above, subscribed on io and
   * observed on the main thread. Here handleCybersourceToken, with its Koin lookup, runs on the io
   * thread that delivers the removal result.
   */
  public void clearPaymentInstrumentThenAddPrimary(final AddPaymentInstrumentCallback addPaymentInstrumentCallback,
                                                   String basket,
                                                   String instrumentToBeDeleted,
                                                   String paymentMethodId,
                                                   PaymentCard paymentCard,
                                                   String customerInstrumentId,
                                                   Double billingAmount, Boolean isPermanentCreditCard){
    serviceCall.removePaymentInstrument(basket,instrumentToBeDeleted)
            .subscribeOn(Schedulers.io())
            //once removed, handle the cybersource token
            .flatMap(basket1 -> handleCybersourceToken(paymentCard,isPermanentCreditCard))
            //the emitted token is passed only when it is a String
            .flatMap(tokenOptional -> serviceCall.addPaymentInstrument(basket, paymentMethodId,paymentCard,customerInstrumentId,billingAmount,tokenOptional instanceof String ? (String) tokenOptional: null))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<RemoteBasket>() {
              @Override
              public void onSubscribe(Disposable d) {
                Aoc2Log.d(TAG, "addPaymentInstrument onSubscribe");}

              @Override public void onNext(RemoteBasket basket) {
                Aoc2Log.d(TAG, "addPaymentInstrument onNext");
                addPaymentInstrumentCallback.onAddPaymentInstrumentSuccessful(basket);
              }

              @Override public void onError(Throwable throwable) {
                Aoc2Log.d(TAG, "addPaymentInstrument onError");
                addPaymentInstrumentCallback.onAddPaymentInstrumentFailed(throwable);
                addPaymentInstrumentCallback.onAnyAddPaymentInstrument();
              }

              @Override public void onComplete() {
                Aoc2Log.d(TAG, "addPaymentInstrument onComplete");
                addPaymentInstrumentCallback.onAnyAddPaymentInstrument();
              }
            });
  }

  /**
   * Wraps the single id in a one-element list, so it behaves exactly like
   * removeMultiplePaymentInstruments with that list.
   */
  public void removePaymentInstrument(RemovePaymentInstrumentsCallback removePaymentInstrumentsCallback, String basket, String paymentInstrumentId){
    List<String> paymentInstrumentIdsList = new ArrayList<>();
    paymentInstrumentIdsList.add(paymentInstrumentId);
    removeMultiplePaymentInstruments(removePaymentInstrumentsCallback,basket,paymentInstrumentIdsList);
  }

  // Emits the basket returned by the last removal, or an error when the list is empty.
  public Observable<RemoteBasket> removeMultiplePaymentInstruments(String basket, List<String> paymentInstrumentIdsList){
        // One removal call per id. flatMap does not keep list order, so the emitted basket comes
        // from whichever removal emits last. Example: ids ["a","b"] make two removal calls and one
        // basket is emitted. Any failing removal ends the stream with that error, and removals
        // already done are not undone.
        return Observable.fromIterable(paymentInstrumentIdsList)
                .subscribeOn(Schedulers.io())
                .flatMap(paymentInstrumentId -> serviceCall.removePaymentInstrument(basket, paymentInstrumentId))
                .lastOrError()
                .toObservable();

  }

  /**
   * Passes the first six card digits to the service and returns its Observable untouched, so the
   * caller subscribes and interprets the Object item.
   */
  public Observable<Object> verifyIfDSP2IsDisabledByBankAsObservable(String creditCardFirstSixDigits){
    return serviceCall.verifyIfDSP2IsDisabledByBank(creditCardFirstSixDigits);
  }


  /**
   * Callback form of the Observable overload. Its io subscribeOn adds nothing, because the one
   * nearer the source already picks the io thread.
   */
  public void removeMultiplePaymentInstruments(final RemovePaymentInstrumentsCallback removePaymentInstrumentsCallback, String basket, List<String> paymentInstrumentIdsList) {

    removeMultiplePaymentInstruments(basket,paymentInstrumentIdsList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<RemoteBasket>() {
              @Override
              public void onSubscribe(Disposable d) {
                Aoc2Log.d(TAG, "removeMultiplePaymentInstruments onSubscribe");
              }

              @Override
              public void onNext(RemoteBasket remoteBasket) {
                Aoc2Log.d(TAG, "removeMultiplePaymentInstruments onNext");
                removePaymentInstrumentsCallback.onRemovePaymentInstrumentsSuccessful(remoteBasket);
              }

              @Override
              public void onError(Throwable throwable) {
                Aoc2Log.d(TAG, "removeMultiplePaymentInstruments onError");
                removePaymentInstrumentsCallback.onRemovePaymentInstrumentsFailed(throwable);
                removePaymentInstrumentsCallback.onAnyRemovePaymentsInstrument();
              }

              @Override
              public void onComplete() {
                Aoc2Log.d(TAG, "removeMultiplePaymentInstruments onComplete");
                removePaymentInstrumentsCallback.onAnyRemovePaymentsInstrument();
              }
            });

  }

    /**
     * Loads the saved cards of customerId and reports the service result as is; the catch-all runs
     * after failure or completion.
     */
    public void fetchUserCreditCards(final FetchUserCreditCardsCallBack fetchUserCreditCardsCallBack, String customerId) {
        serviceCall
                .getUserCreditCards(customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RNUserCreditCards>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "getUserCreditCards onSubscribe");
                    }

                    @Override
                    public void onNext(RNUserCreditCards rnUserCreditCards) {
                        Aoc2Log.d(TAG, "getUserCreditCards onNext");
                        fetchUserCreditCardsCallBack.onFetchUserCreditCardsSuccess(rnUserCreditCards);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Aoc2Log.d(TAG, "getUserCreditCards onError");
                        fetchUserCreditCardsCallBack.onFetchUserCreditCardsFailed(throwable);
                        fetchUserCreditCardsCallBack.onFetchUserCreditCardsAny();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "updateUserAddress onComplete");
                        fetchUserCreditCardsCallBack.onFetchUserCreditCardsAny();
                    }
                });
    }


  /**
   * Runs six steps in order: remove the listed basket instruments, create a Flex token, add the
   * card type with that token to the basket, optionally save the card on the customer, record the
   * instrument ids, then store the id mapping in preferences. Only the card type and token go into
   * the basket and customer requests, not the other PaymentCard fields. An error at any step ends
   * the chain and is converted to an RnError.
   */
  public void addUserCreditCard(final AddUserCreditCardCallback addUserCreditCardCallback, String basketId,
                                String customerId, List<String> paymentInstrumentsToDeleteIds, String paymentMethodId,
                                PaymentCard creditCardInfo, boolean makeCreditCardPermanent, OrderAddress invoiceAdress) {

    // One result object filled across steps: the basket after the add, and the customer instrument
    // when the card is saved.
    RNUserCreditCardsData rnUserCreditCardsData = new RNUserCreditCardsData();

        // AtomicReference holders let the lambdas store ids that the map step and onNext read
        // later; both start as null.
        AtomicReference<String> paymentInstrumentIdInBasket = new AtomicReference<>();
        AtomicReference<String> paymentInstrumentIdInCustomer = new AtomicReference<>();

        // Resolved on the calling thread before the chain is built.
        final FlexMicroFormManager mFlexManager = KoinJavaComponent.<FlexMicroFormManager>inject(FlexMicroFormManager.class).getValue();
        // toList waits for every removal before tokenizing, and it emits even for an empty list,
        // so a card can be added with nothing removed. A failing removal stops the chain. With no
        // Flex key, requireNonNull throws inside the token step, and onError turns that into code
        // "500".
        Observable.fromIterable(paymentInstrumentsToDeleteIds)
                .subscribeOn(Schedulers.io())
                .flatMap(paymentInstrumentId -> serviceCall.removePaymentInstrument(basketId, paymentInstrumentId))
                .toList()
                .toObservable()
                .flatMap(basketList -> mFlexManager.createObservableToken(Objects.requireNonNull(mFlexManager.getFlexKey()), creditCardInfo))
                .flatMap(cyberSourceToken -> {
                  // The token goes into the field for the customer-save step; before this point
                  // the field holds the token from an earlier call, or null.
                  this.cyberSourceToken = cyberSourceToken;
                  return serviceCall.addUserCreditCardToBasket(basketId, paymentMethodId,
                          new PaymentCard(creditCardInfo.getCard_type()),
                          this.cyberSourceToken);
                })
                .flatMap(tmpBasket -> {
                       // save for later the basket paymentInstrumentId that was added
                       if (tmpBasket.getPaymentInstruments() != null) {
                                // Takes the first instrument of the returned basket. With a null
                                // list the basket id stays null, and an empty list throws
                                // IndexOutOfBoundsException, which ends the chain in onError.
                                paymentInstrumentIdInBasket.set(tmpBasket.getPaymentInstruments().get(0).getPaymentInstrumentId());
                       }
                       rnUserCreditCardsData.setRemoteBasket(tmpBasket);
                        // A saved card is sent to the customer with the invoice address and the
                        // token from the field; otherwise an empty Optional keeps the stream at
                        // one item, so the map step still runs.
                        if (makeCreditCardPermanent) {
                          return serviceCall.addUserCreditCardToCustomer(customerId,
                                  paymentMethodId,
                                  new PaymentCard(creditCardInfo.getCard_type()),
                                  invoiceAdress,
                                  cyberSourceToken);
                        } else {
                         //emit an empty Optional
                        return Maybe.just(Optional.ofNullable(null)).toObservable();
                        }
                 })
        .map(anyInstance -> {
                // Example: saving returns customer instrument "c1" for basket instrument "b1", so
                // the mapping entry is b1 to c1; without saving, the entry is b1 to b1.
                if (anyInstance instanceof AddCreditCardToCustomerResponse) {
                      AddCreditCardToCustomerResponse customer =  (AddCreditCardToCustomerResponse) anyInstance;
                      paymentInstrumentIdInCustomer.set(customer.getPaymentInstrumentId());
                      rnUserCreditCardsData.setCustomerPaymentInstrument(customer);
                      }
                    else{
                      //not saved on the customer: fall back to the basket paymentInstrumentId
                      paymentInstrumentIdInCustomer.set(paymentInstrumentIdInBasket.get());
                    }
                return  rnUserCreditCardsData;
                 })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<RNUserCreditCardsData>() {
              @Override
              public void onSubscribe(Disposable d) {
                Aoc2Log.d(TAG, "addUserCreditCard onSubscribe");
              }

              @Override
              public void onNext(RNUserCreditCardsData updatedUserCreditCardsData) {
                Aoc2Log.d(TAG, "addUserCreditCard onNext");
                //Map the basket paymentInstrumentId to the customer one in the shared preferences.
                Map<String, String> mapping = new HashMap<>();
                // Existing entries are copied first so earlier cards keep their mapping; an entry
                // with the same basket id is replaced.
                Map<String, String> oldMapping = aoc2SharedPreferences.getCreditCardsMapping();
                if (oldMapping != null) {
                        mapping.putAll(oldMapping);
                }
                mapping.put(paymentInstrumentIdInBasket.get(), paymentInstrumentIdInCustomer.get());
                // The whole merged map is written back, then the success callback runs.
                aoc2SharedPreferences.setCreditCardsMapping(mapping);
                addUserCreditCardCallback.onAddUserCreditCardSuccessful(updatedUserCreditCardsData);
              }

              @Override
              public void onError(Throwable throwable) {
                Aoc2Log.d(TAG, "addUserCreditCard onError");
                RnError rnError;
                // HTTP errors keep their status code, and ErrorBodyReader extracts the raw error
                // text from the response body for the message.
                if (throwable instanceof  HttpException){
                HttpException error = (HttpException) throwable;
                SfccHttpErrorFault fault = ErrorBodyReader.getErrorFault(error);
                rnError = new RnError(error.code(), fault.getRawErrorString(fault), RnError.Type.NATIVE);
                }
                else if (throwable instanceof FlexException.FlexHttpErrorException){
                  // Flex tokenization HTTP errors keep the Flex status code but use a fixed
                  // message.
                  FlexException.FlexHttpErrorException flexHttpErrorException = (FlexException.FlexHttpErrorException) throwable;
                   rnError = new RnError(flexHttpErrorException.getStatusCode(), "Technical Error"  , RnError.Type.NATIVE) ;
                }
                else {
                  // Everything else, such as a missing Flex key or an empty instrument list,
                  // becomes code "500" with no message.
                  rnError = new RnError("500", null, RnError.Type.NATIVE);
                }
                addUserCreditCardCallback.onAddUserCreditCardFailed(rnError);
                addUserCreditCardCallback.onAnyAddUserCreditCard();
              }

              @Override
              public void onComplete() {
                Aoc2Log.d(TAG, "addUserCreditCard onComplete");
                addUserCreditCardCallback.onAnyAddUserCreditCard();
              }
            });
  }

  /**
   * Removes the instrument from the basket first, then deletes the saved card from the customer; a
   * basket failure skips the customer delete. Only status 204 counts as success. Any other code
   * calls the catch-all instead, and onComplete calls it again, so on that path it runs twice.
   */
  public void clearThenDeleteUserCreditCard(ClearThenDeleteUserCreditCardCallBack clearThenDeleteUserCreditCardCallBack,
                                            String customerId, String customerPaymentInstrumentId,
                                            String basketPaymentInstrumentId, String basketId) {
    // The second subscribeOn further down changes nothing, because this first one already picks
    // io.
    serviceCall.removePaymentInstrument(basketId, basketPaymentInstrumentId)
            .subscribeOn(Schedulers.io())
            .flatMap(basket -> serviceCall.removeUserCreditCard(customerId, customerPaymentInstrumentId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<retrofit2.Response<Object>>() {
              @Override
              public void onSubscribe(Disposable d) {
                Aoc2Log.d(TAG, "removeUserCreditCard onSubscribe");
              }

              @Override
              public void onNext(retrofit2.Response<Object> response) {
                Aoc2Log.d(TAG, "removeUserCreditCard onNext");
                // The item is the raw retrofit Response, so the status is checked here rather than
                // arriving through the error path.
                if (response.code() == 204) {
                  clearThenDeleteUserCreditCardCallBack.onClearAndDeleteUserCreditCardSuccess(customerPaymentInstrumentId);
                } else {
                  clearThenDeleteUserCreditCardCallBack.onClearAndDeleteUserCreditCardAny();
                }
              }

              @Override
              public void onError(Throwable throwable) {
                Aoc2Log.d(TAG, "removeUserCreditCard onError");
                clearThenDeleteUserCreditCardCallBack.onClearAndDeleteUserCreditCardFailed(throwable);
                clearThenDeleteUserCreditCardCallBack.onClearAndDeleteUserCreditCardAny();
              }

              @Override
              public void onComplete() {
                Aoc2Log.d(TAG, "removeUserCreditCard onComplete");
                clearThenDeleteUserCreditCardCallBack.onClearAndDeleteUserCreditCardAny();
              }
            });

  }

    /**
     * Deletes the saved card from the customer without touching any basket. The same 204 rule
     * applies, and a non-204 response reaches only the catch-all, which onComplete then calls
     * again.
     */
    public void deleteUserCreditCard(final DeleteUserCreditCardCallBack deleteUserCreditCardCallBack,
                                     String customerId, String customerPaymentInstrumentId) {
        serviceCall
                .removeUserCreditCard(customerId, customerPaymentInstrumentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<retrofit2.Response<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "removeUserCreditCard onSubscribe");
                    }

                    @Override
                    public void onNext(retrofit2.Response<Object> response) {
                        Aoc2Log.d(TAG, "removeUserCreditCard onNext");
                        if (response.code() == 204) {
                            deleteUserCreditCardCallBack.onDeleteUserCreditCardSuccess(customerPaymentInstrumentId);
                        } else {
                            deleteUserCreditCardCallBack.onDeleteUserCreditCardAny();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Aoc2Log.d(TAG, "removeUserCreditCard onError");
                        deleteUserCreditCardCallBack.onDeleteUserCreditCardFailed(throwable);
                        deleteUserCreditCardCallBack.onDeleteUserCreditCardAny();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "removeUserCreditCard onComplete");
                        deleteUserCreditCardCallBack.onDeleteUserCreditCardAny();
                    }
                });
    }

    /**
     * Applies the promotion code, then removes the listed instruments when there are any. Example:
     * an empty list reports the basket from the promotion call; ids ["p1"] whose removal fails
     * still report success with the promotion basket, because onErrorReturnItem replaces the
     * removal error. Only a failing promotion call reaches the failure callback.
     */
    public void applyPromoCodeToCheckoutThenClearAllPaymentInstruments(final AddPromotionCodeCallBack addPromotionCodeCallBack,
                                                                       String basketId,
                                                                       List<String> orderPaymentInstrumentsIds,
                                                                       String promotionCode){
        serviceCall
                .addPromotionCodeToCheckout(basketId, promotionCode)
                .subscribeOn(Schedulers.io())
                .flatMap(basket -> {
                    if (CollectionUtils.isNotEmpty(orderPaymentInstrumentsIds)) {
                       // Removal runs only after the promotion call succeeds and uses basketId
                       // rather than the emitted basket.
                       return removeMultiplePaymentInstruments(basketId, orderPaymentInstrumentsIds)
                               .onErrorReturnItem(basket);
                    }
                    return Observable.just(basket);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RemoteBasket>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "addPromotionCodeToCheckout onSubscribe");
                    }

                    @Override
                    public void onNext(RemoteBasket remoteBasket) {
                        Aoc2Log.d(TAG, "addPromotionCodeToCheckout onNext");
                        addPromotionCodeCallBack.onAddPromotionCodeSuccess(remoteBasket);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Aoc2Log.e(TAG, "addPromotionCodeToCheckout onError");
                        addPromotionCodeCallBack.onAddPromotionCodeFailed(throwable);
                        addPromotionCodeCallBack.onAddPromotionCodeAny();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "addPromotionCodeToCheckout onComplete");
                        addPromotionCodeCallBack.onAddPromotionCodeAny();
                    }
                });
    }

    /**
     * Removes the code through deleteCouponCodeFromBasket and reports the returned basket, with
     * the same callback order as the other methods.
     */
    public void deletePromotionCodeFromCheckout(final DeletePromotionCodeCallBack deletePromotionCodeCallBack,
                                                String basketId, String promotionCode) {
        serviceCall
                .deleteCouponCodeFromBasket(basketId, promotionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RemoteBasket>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Aoc2Log.d(TAG, "deletePromotionCodeFromCheckout onSubscribe");
                    }

                    @Override
                    public void onNext(RemoteBasket remoteBasket) {
                        Aoc2Log.d(TAG, "deletePromotionCodeFromCheckout onNext");
                        deletePromotionCodeCallBack.onDeletePromotionCodeSuccess(remoteBasket);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Aoc2Log.e(TAG, "deletePromotionCodeFromCheckout onError");
                        deletePromotionCodeCallBack.onDeletePromotionCodeFailed(throwable);
                        deletePromotionCodeCallBack.onDeletePromotionCodeAny();
                    }

                    @Override
                    public void onComplete() {
                        Aoc2Log.d(TAG, "deletePromotionCodeFromCheckout onComplete");
                        deletePromotionCodeCallBack.onDeletePromotionCodeAny();
                    }
                });
    }
}

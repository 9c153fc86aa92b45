package fr.valnodor.aoc2.ui.orderconfirmation

/**
 * Builds the sample values that the previews take, from TestData.
 */
object FakeParamsBuilder {
    fun aFakeShoppingCart() = FakeShoppingCart

    object FakeShoppingCart {
        /**
         * The payment sample of the shared TestData order, so the payment previews match the
         * full-order ones.
         */
        fun payment() = TestData.ORDER_UI_MODEL.paymentUiModel
    }
}

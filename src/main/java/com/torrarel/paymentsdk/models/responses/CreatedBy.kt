package com.torrarel.paymentsdk.models.responses

/**
 * Who created an order at the provider; nothing reads its fields, so none is kept.
 */
class CreatedBy

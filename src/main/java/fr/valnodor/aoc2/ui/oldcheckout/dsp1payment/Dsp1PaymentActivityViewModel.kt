package fr.valnodor.aoc2.ui.oldcheckout.dsp1payment

/**
 * 3-D Secure v1 page: the issuer's form is posted in a web view and its PaRes is handed back.
 */
interface Dsp1PaymentActivityViewModel

package fr.valnodor.aoc2.data.order.remote

/**
 * 3-D Secure 2 enrolment check of an order's card; the app reads none of its fields.
 */
class Dsp2EnrollValidation

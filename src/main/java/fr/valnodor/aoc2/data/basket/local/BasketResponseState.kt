/*
 * Three states a basket request can report: loading, succeeded or failed.
 */
package fr.valnodor.aoc2.data.basket.local

enum class BasketResponseState { LOADING, SUCCESS, FAILED }

package fr.valnodor.aoc2.data.productsdetails.remote.maindetails;

/**
 * Product without data, standing for an availability that could not be read.
 */
public class EmptyProductMainDetails extends RemoteProductDetailsMainDetails {
}

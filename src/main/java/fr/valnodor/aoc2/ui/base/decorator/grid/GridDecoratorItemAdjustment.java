/*
 * Lets an adapter report the number of full-span items before a position.
 */
package fr.valnodor.aoc2.ui.base.decorator.grid;

public interface GridDecoratorItemAdjustment {
    int getNbFullSpansBeforePosition(int position);
}

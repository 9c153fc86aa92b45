/*
 * Builds one Koin module whose declarations all come from diModulesDefinition.
 */
package fr.valnodor.aoc2.di

import org.koin.core.module.Module
import org.koin.dsl.module

val diModules: Module = module(
    moduleDeclaration = diModulesDefinition
)

package fr.valnodor.aoc2.app

import android.app.Application

/**
 * Gives the classes resolved through Koin access to the application.
 */
class ApplicationWrapper(val app: Application)

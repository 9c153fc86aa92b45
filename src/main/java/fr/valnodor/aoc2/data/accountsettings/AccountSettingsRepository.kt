package fr.valnodor.aoc2.data.accountsettings

import fr.valnodor.aoc2.data.BaseSodaSimpleRepository
import fr.valnodor.aoc2.data.network.accountsettings.NewAccountSettingsServiceCall

/**
 * Customer profile, addresses and preferences through the SODA customer API.
 */
class AccountSettingsRepository(accountSettingsServiceCall: NewAccountSettingsServiceCall) :
    BaseSodaSimpleRepository<NewAccountSettingsServiceCall>(accountSettingsServiceCall)

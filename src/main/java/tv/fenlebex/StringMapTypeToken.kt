package tv.fenlebex

import unnamed.b12

/**
 * Carries Map<String, String> as its type argument, and DashboardRepository passes its type to
 * fetchModel.
 */
class StringMapTypeToken : b12<Map<String, String>>()

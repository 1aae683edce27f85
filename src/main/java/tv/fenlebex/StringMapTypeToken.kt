package tv.fenlebex

import com.google.gson.reflect.TypeToken as b12

/**
 * Carries Map<String, String> as its type argument, and DashboardRepository passes its type to
 * fetchModel.
 */
class StringMapTypeToken : b12<Map<String, String>>()

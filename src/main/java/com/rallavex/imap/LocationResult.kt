/*
 * Holds one PhoneLocation, fixed at construction, as a result value.
 */
package com.rallavex.imap

class LocationResult(val phoneLocation: PhoneLocation)

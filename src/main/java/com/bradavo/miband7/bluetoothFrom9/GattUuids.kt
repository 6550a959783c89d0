package com.bradavo.miband7.bluetoothFrom9

import java.util.UUID

// Bluetooth GATT service and characteristic UUIDs of the band.
val serviceUuid: UUID = UUID.fromString("0000fee0-0000-1000-8000-00805f9b34fb")
/**
 * Unlike serviceUuid, these do not use the Bluetooth base UUID, so they have no 16-bit short form.
 */
val firmwareServiceUuid: UUID = UUID.fromString("00001530-0000-3512-2118-0009af100700")
val controlUuid: UUID = UUID.fromString("00001531-0000-3512-2118-0009af100700")
val dataUuid: UUID = UUID.fromString("00001532-0000-3512-2118-0009af100700")
val statusUuid: UUID = UUID.fromString("00000001-0000-3512-2118-0009af100700")
val fetchUuid: UUID = UUID.fromString("00000003-0000-3512-2118-0009af100700")

/**
 * The UUIDs above by their role in the upload protocols: the band service with the
 * characteristic that takes the watch-face header (fetch), and the firmware service with its
 * control and data characteristics.
 */
object GattUuids {
    fun serviceBand(): UUID = serviceUuid

    fun serviceFirmware(): UUID = firmwareServiceUuid

    fun charControl(): UUID = controlUuid

    fun charData(): UUID = dataUuid

    fun charFetch(): UUID = fetchUuid
}

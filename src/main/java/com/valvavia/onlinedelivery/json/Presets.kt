/*
 * Builds konfetti Party lists for four confetti effects, returning a new list on every call and
 * keeping no state. All presets share the same four-color palette and a damping of 0.9. festive
 * and parade derive extra Parties from a base Party with copy, so each copy keeps every field it
 * does not override.
 */
package com.valvavia.onlinedelivery.json

import java.util.concurrent.TimeUnit

import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.Rotation
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig
import nl.dionsegijn.konfetti.core.models.Size

class Presets {
    companion object {
        /**
         * Explode in the middle of the screen
         */
        fun explode(): List<Party> {
            // One burst: Emitter.max(100) releases 100 particles within 100 ms from a point
            // halfway across and 30% down, and a spread of 360 sends them in every direction at
            // speeds up to 30.
            return listOf(Party(
                speed = 0f,
                maxSpeed = 30f,
                damping = 0.9f,
                spread = 360,
                colors = listOf(0xf44336, 0xf6a11f, 0xeb3348, 0x48bbe9),
                emitter = Emitter(duration = 100, TimeUnit.MILLISECONDS).max(100),
                position = Position.Relative(0.5, 0.3)))
        }

        /**
         * Continuous rain falling of the screen
         */
        fun rain(): List<Party> {
            // amountPerMs of 1/100 emits one particle every 100 ms, about 50 over the 5 seconds,
            // each from a random point on the line between the top-left and top-right corners.
            return listOf(
                Party(
                    speed = 0f,
                    maxSpeed = 15f,
                    damping = 0.9f,
                    angle = 90,
                    spread = 360,
                    colors = listOf(0xf44336, 0xf6a11f, 0xeb3348, 0x48bbe9),
                    emitter = EmitterConfig(Emitter(duration = 5, TimeUnit.SECONDS)).apply { amountPerMs = 1f / 100 },
                    position = Position.Relative(0.0, 0.0).between(Position.Relative(1.0, 0.0))))
        }

        /**
         * Festive party popping around
         */
        fun festive(): List<Party> {
            // Base burst from the bottom center aimed at angle 270 with a 45 degree spread,
            // releasing 30 particles that each live up to 3000 ms.
            val party = Party(
                speed = 0f,
                maxSpeed = 30f,
                damping = 0.9f,
                angle = 270,
                spread = 45,
                size = listOf(Size.SMALL, Size.LARGE),
                timeToLive = 3000L,
                rotation = Rotation(),
                colors = listOf(0xf44336, 0xf6a11f, 0xeb3348, 0x48bbe9),
                emitter = Emitter(duration = 100, TimeUnit.MILLISECONDS).max(30),
                position = Position.Relative(0.5, 1.0))

            // Three copies add faster bursts, two narrow and one wide, from the same point, so one
            // call emits 30 + 10 + 40 + 10 = 90 particles.
            return listOf(
                party,
                party.copy(
                    spread = 10,
                    speed = 55f,
                    maxSpeed = 65f,
                    emitter = Emitter(duration = 100, TimeUnit.MILLISECONDS).max(10)
                ),
                party.copy(
                    spread = 120,
                    speed = 50f,
                    maxSpeed = 60f,
                    emitter = Emitter(duration = 100, TimeUnit.MILLISECONDS).max(40)
                ),
                party.copy(
                    spread = 10,
                    speed = 65f,
                    maxSpeed = 80f,
                    emitter = Emitter(duration = 100, TimeUnit.MILLISECONDS).max(10)
                )
            )
        }

        /**
         * Party coming from the left and right edges of the screen
         */
        fun parade(): List<Party> {
            // Stream from the middle of the left edge at angle -45, emitting one particle every 30
            // ms for 5 seconds, about 166 particles.
            val party =  Party(
                speed = 10f,
                maxSpeed = 30f,
                damping = 0.9f,
                angle = -45,
                spread = 30,
                colors = listOf(0xf44336, 0xf6a11f, 0xeb3348, 0x48bbe9),
                emitter = EmitterConfig(Emitter(duration = 5, TimeUnit.SECONDS)).apply { amountPerMs = 1f / 30 },
                position = Position.Relative(0.0, 0.5)
            )
            // The copy mirrors the base, firing at angle -45 - 90 = -135 from the middle of the
            // right edge with the same rate and duration.
            return listOf(
                party,
                party.copy(
                    angle = party.angle - 90,
                    position = Position.Relative(1.0, 0.5)
                )
            )
        }
    }
}

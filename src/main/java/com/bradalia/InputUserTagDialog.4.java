package com.bradalia;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import com.bradalia.userTagmodel.MyTroopAdapter;

/**
 * Screen where each troop button is enabled or dimmed by two inputs: the troop space left in
 * AvailableTroops, and the town hall level in plyrTownhalll. It implements
 * MyTroopAdapter.onItemclickk, so it also receives that adapter's item clicks.
 */
public class InputUserTagDialog extends AppCompatActivity implements MyTroopAdapter.onItemclickk {

    /**
     * Progress bar that stays visible until checkAvailableTroops has finished setting every
     * button's state.
     */
    ProgressBar loadtrps;

    /**
     * One button per troop. Every one of them must already be assigned before checkAvailableTroops
     * runs, because each branch calls methods on them directly and a null field throws
     * NullPointerException.
     */
    private Button barb, giant, wb, wizard, dragon, bdragon, edragon, minion, valk, witch, bowler, dragonrider,
            arch, goblin, loon, healer, pekka, miner, yeti, hog, golem, lava, icegolem, headhunter,
            supBarb, supArch, supGiant, sneakyGob, supWB, supWiz, infrnoDrag, supMinion, supValk, supWitch, supDragon, iceHound, rocketballoon, supBowler, etitan;

    /**
     * Town hall level, read only by the switch at the end of checkAvailableTroops. Only 1 to 4
     * change anything there. The default 0, and any other value, leaves the result of the
     * troop-space tiers as it is.
     */
    int plyrTownhalll = 0;
    /**
     * Troop space still free. checkAvailableTroops compares it against fixed thresholds from 50
     * down to 0. A negative value matches no tier, so the buttons keep whatever state an earlier
     * call left them in.
     */
    int AvailableTroops = 0;



    /**
     * Sets the enabled state and background alpha of every troop button, in two passes. First,
     * AvailableTroops picks one tier. In each tier the buttons that don't fit are dimmed to alpha
     * 70 and disabled, and the rest get full alpha 255 and are enabled. Second, the town hall
     * switch can disable and dim more buttons on top of that. Because each tier writes both states
     * for the buttons it lists, calling this again after AvailableTroops changes also restores
     * buttons dimmed by an earlier call. For example, going from 10 to 12 re-enables witch,
     * supMinion and supArch.
     */
    private void checkAvailableTroops() {
        // The thresholds are checked from highest to lowest in one else-if chain, so only the
        // first match applies. A value of 45, for instance, takes the 40 tier, not the 32 tier. A
        // new threshold has to go in its sorted place, or a lower branch will hide it.
        if (AvailableTroops >= 50) {


            // mutate() gives this button its own copy of the drawable's state. Without it,
            // changing the alpha could also change other buttons whose backgrounds come from the
            // same drawable resource.
            barb.getBackground().mutate().setAlpha(255);
            giant.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            wizard.getBackground().mutate().setAlpha(255);
            dragon.getBackground().mutate().setAlpha(255);
            bdragon.getBackground().mutate().setAlpha(255);
            edragon.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            valk.getBackground().mutate().setAlpha(255);
            witch.getBackground().mutate().setAlpha(255);
            bowler.getBackground().mutate().setAlpha(255);
            dragonrider.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);
            loon.getBackground().mutate().setAlpha(255);
            healer.getBackground().mutate().setAlpha(255);
            pekka.getBackground().mutate().setAlpha(255);
            miner.getBackground().mutate().setAlpha(255);
            yeti.getBackground().mutate().setAlpha(255);
            hog.getBackground().mutate().setAlpha(255);
            golem.getBackground().mutate().setAlpha(255);
            lava.getBackground().mutate().setAlpha(255);
            icegolem.getBackground().mutate().setAlpha(255);
            headhunter.getBackground().mutate().setAlpha(255);
            supBarb.getBackground().mutate().setAlpha(255);
            supArch.getBackground().mutate().setAlpha(255);
            supGiant.getBackground().mutate().setAlpha(255);
            sneakyGob.getBackground().mutate().setAlpha(255);
            supWB.getBackground().mutate().setAlpha(255);
            supWiz.getBackground().mutate().setAlpha(255);
            infrnoDrag.getBackground().mutate().setAlpha(255);
            supMinion.getBackground().mutate().setAlpha(255);
            supValk.getBackground().mutate().setAlpha(255);
            supWitch.getBackground().mutate().setAlpha(255);
            supDragon.getBackground().mutate().setAlpha(255);
            iceHound.getBackground().mutate().setAlpha(255);
            rocketballoon.getBackground().mutate().setAlpha(255);
            supBowler.getBackground().mutate().setAlpha(255);
            etitan.getBackground().mutate().setAlpha(255);

            // With 50 or more free, every troop button is enabled. The 40 and 32 tiers below set
            // exactly the same state, so any value of 32 or more gives this same result.
            barb.setEnabled(true);
            giant.setEnabled(true);
            wb.setEnabled(true);
            wizard.setEnabled(true);
            dragon.setEnabled(true);
            bdragon.setEnabled(true);
            edragon.setEnabled(true);
            minion.setEnabled(true);
            valk.setEnabled(true);
            witch.setEnabled(true);
            bowler.setEnabled(true);
            dragonrider.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
            loon.setEnabled(true);
            healer.setEnabled(true);
            pekka.setEnabled(true);
            miner.setEnabled(true);
            yeti.setEnabled(true);
            hog.setEnabled(true);
            golem.setEnabled(true);
            lava.setEnabled(true);
            icegolem.setEnabled(true);
            headhunter.setEnabled(true);
            supBarb.setEnabled(true);
            supArch.setEnabled(true);
            supGiant.setEnabled(true);
            sneakyGob.setEnabled(true);
            supWB.setEnabled(true);
            supWiz.setEnabled(true);
            infrnoDrag.setEnabled(true);
            supMinion.setEnabled(true);
            supValk.setEnabled(true);
            supWitch.setEnabled(true);
            supDragon.setEnabled(true);
            iceHound.setEnabled(true);
            rocketballoon.setEnabled(true);
            supBowler.setEnabled(true);
            etitan.setEnabled(true);
        }
        else if (AvailableTroops >= 40) {

            // Same as the 50 tier: every button at full alpha and enabled.
            barb.getBackground().mutate().setAlpha(255);
            giant.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            wizard.getBackground().mutate().setAlpha(255);
            dragon.getBackground().mutate().setAlpha(255);
            bdragon.getBackground().mutate().setAlpha(255);
            edragon.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            valk.getBackground().mutate().setAlpha(255);
            witch.getBackground().mutate().setAlpha(255);
            bowler.getBackground().mutate().setAlpha(255);
            dragonrider.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);
            loon.getBackground().mutate().setAlpha(255);
            healer.getBackground().mutate().setAlpha(255);
            pekka.getBackground().mutate().setAlpha(255);
            miner.getBackground().mutate().setAlpha(255);
            yeti.getBackground().mutate().setAlpha(255);
            hog.getBackground().mutate().setAlpha(255);
            golem.getBackground().mutate().setAlpha(255);
            lava.getBackground().mutate().setAlpha(255);
            icegolem.getBackground().mutate().setAlpha(255);
            headhunter.getBackground().mutate().setAlpha(255);
            supBarb.getBackground().mutate().setAlpha(255);
            supArch.getBackground().mutate().setAlpha(255);
            supGiant.getBackground().mutate().setAlpha(255);
            sneakyGob.getBackground().mutate().setAlpha(255);
            supWB.getBackground().mutate().setAlpha(255);
            supWiz.getBackground().mutate().setAlpha(255);
            infrnoDrag.getBackground().mutate().setAlpha(255);
            supMinion.getBackground().mutate().setAlpha(255);
            supValk.getBackground().mutate().setAlpha(255);
            supWitch.getBackground().mutate().setAlpha(255);
            supDragon.getBackground().mutate().setAlpha(255);
            iceHound.getBackground().mutate().setAlpha(255);
            rocketballoon.getBackground().mutate().setAlpha(255);
            supBowler.getBackground().mutate().setAlpha(255);
            etitan.getBackground().mutate().setAlpha(255);

            barb.setEnabled(true);
            giant.setEnabled(true);
            wb.setEnabled(true);
            wizard.setEnabled(true);
            dragon.setEnabled(true);
            bdragon.setEnabled(true);
            edragon.setEnabled(true);
            minion.setEnabled(true);
            valk.setEnabled(true);
            witch.setEnabled(true);
            bowler.setEnabled(true);
            dragonrider.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
            loon.setEnabled(true);
            healer.setEnabled(true);
            pekka.setEnabled(true);
            miner.setEnabled(true);
            yeti.setEnabled(true);
            hog.setEnabled(true);
            golem.setEnabled(true);
            lava.setEnabled(true);
            icegolem.setEnabled(true);
            headhunter.setEnabled(true);
            supBarb.setEnabled(true);
            supArch.setEnabled(true);
            supGiant.setEnabled(true);
            sneakyGob.setEnabled(true);
            supWB.setEnabled(true);
            supWiz.setEnabled(true);
            infrnoDrag.setEnabled(true);
            supMinion.setEnabled(true);
            supValk.setEnabled(true);
            supWitch.setEnabled(true);
            supDragon.setEnabled(true);
            iceHound.setEnabled(true);
            rocketballoon.setEnabled(true);
            supBowler.setEnabled(true);
            etitan.setEnabled(true);
        }
        else if (AvailableTroops >= 32) {

            // Same as the 50 tier again. This is the lowest value at which supWitch, supDragon,
            // iceHound and etitan can be selected.
            barb.getBackground().mutate().setAlpha(255);
            giant.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            wizard.getBackground().mutate().setAlpha(255);
            dragon.getBackground().mutate().setAlpha(255);
            bdragon.getBackground().mutate().setAlpha(255);
            edragon.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            valk.getBackground().mutate().setAlpha(255);
            witch.getBackground().mutate().setAlpha(255);
            bowler.getBackground().mutate().setAlpha(255);
            dragonrider.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);
            loon.getBackground().mutate().setAlpha(255);
            healer.getBackground().mutate().setAlpha(255);
            pekka.getBackground().mutate().setAlpha(255);
            miner.getBackground().mutate().setAlpha(255);
            yeti.getBackground().mutate().setAlpha(255);
            hog.getBackground().mutate().setAlpha(255);
            golem.getBackground().mutate().setAlpha(255);
            lava.getBackground().mutate().setAlpha(255);
            icegolem.getBackground().mutate().setAlpha(255);
            headhunter.getBackground().mutate().setAlpha(255);
            supBarb.getBackground().mutate().setAlpha(255);
            supArch.getBackground().mutate().setAlpha(255);
            supGiant.getBackground().mutate().setAlpha(255);
            sneakyGob.getBackground().mutate().setAlpha(255);
            supWB.getBackground().mutate().setAlpha(255);
            supWiz.getBackground().mutate().setAlpha(255);
            infrnoDrag.getBackground().mutate().setAlpha(255);
            supMinion.getBackground().mutate().setAlpha(255);
            supValk.getBackground().mutate().setAlpha(255);
            supWitch.getBackground().mutate().setAlpha(255);
            supDragon.getBackground().mutate().setAlpha(255);
            iceHound.getBackground().mutate().setAlpha(255);
            rocketballoon.getBackground().mutate().setAlpha(255);
            supBowler.getBackground().mutate().setAlpha(255);
            etitan.getBackground().mutate().setAlpha(255);

            barb.setEnabled(true);
            giant.setEnabled(true);
            wb.setEnabled(true);
            wizard.setEnabled(true);
            dragon.setEnabled(true);
            bdragon.setEnabled(true);
            edragon.setEnabled(true);
            minion.setEnabled(true);
            valk.setEnabled(true);
            witch.setEnabled(true);
            bowler.setEnabled(true);
            dragonrider.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
            loon.setEnabled(true);
            healer.setEnabled(true);
            pekka.setEnabled(true);
            miner.setEnabled(true);
            yeti.setEnabled(true);
            hog.setEnabled(true);
            golem.setEnabled(true);
            lava.setEnabled(true);
            icegolem.setEnabled(true);
            headhunter.setEnabled(true);
            supBarb.setEnabled(true);
            supArch.setEnabled(true);
            supGiant.setEnabled(true);
            sneakyGob.setEnabled(true);
            supWB.setEnabled(true);
            supWiz.setEnabled(true);
            infrnoDrag.setEnabled(true);
            supMinion.setEnabled(true);
            supValk.setEnabled(true);
            supWitch.setEnabled(true);
            supDragon.setEnabled(true);
            iceHound.setEnabled(true);
            rocketballoon.setEnabled(true);
            supBowler.setEnabled(true);
            etitan.setEnabled(true);
        }
        else if (AvailableTroops >= 30) {

            // From 30 to 31 free, only supWitch, supDragon, iceHound and etitan are dimmed and
            // disabled. From this tier down, each lower tier disables every button the tier above
            // disabled, plus more.
            supWitch.getBackground().mutate().setAlpha(70);
            supDragon.getBackground().mutate().setAlpha(70);
            iceHound.getBackground().mutate().setAlpha(70);
            etitan.getBackground().mutate().setAlpha(70);

            barb.getBackground().mutate().setAlpha(255);
            giant.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            wizard.getBackground().mutate().setAlpha(255);
            dragon.getBackground().mutate().setAlpha(255);
            bdragon.getBackground().mutate().setAlpha(255);
            edragon.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            valk.getBackground().mutate().setAlpha(255);
            witch.getBackground().mutate().setAlpha(255);
            bowler.getBackground().mutate().setAlpha(255);
            dragonrider.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);
            loon.getBackground().mutate().setAlpha(255);
            healer.getBackground().mutate().setAlpha(255);
            pekka.getBackground().mutate().setAlpha(255);
            miner.getBackground().mutate().setAlpha(255);
            yeti.getBackground().mutate().setAlpha(255);
            hog.getBackground().mutate().setAlpha(255);
            golem.getBackground().mutate().setAlpha(255);
            lava.getBackground().mutate().setAlpha(255);
            icegolem.getBackground().mutate().setAlpha(255);
            headhunter.getBackground().mutate().setAlpha(255);
            supBarb.getBackground().mutate().setAlpha(255);
            supArch.getBackground().mutate().setAlpha(255);
            supGiant.getBackground().mutate().setAlpha(255);
            sneakyGob.getBackground().mutate().setAlpha(255);
            supWB.getBackground().mutate().setAlpha(255);
            supWiz.getBackground().mutate().setAlpha(255);
            infrnoDrag.getBackground().mutate().setAlpha(255);
            supMinion.getBackground().mutate().setAlpha(255);
            supValk.getBackground().mutate().setAlpha(255);
            rocketballoon.getBackground().mutate().setAlpha(255);
            supBowler.getBackground().mutate().setAlpha(255);

            // The enabled flags here must cover the same buttons as the alpha lines above. A
            // button can otherwise look dimmed but still be clickable, or the other way round.
            supWitch.setEnabled(false);
            supDragon.setEnabled(false);
            iceHound.setEnabled(false);
            etitan.setEnabled(false);

            barb.setEnabled(true);
            giant.setEnabled(true);
            wb.setEnabled(true);
            wizard.setEnabled(true);
            dragon.setEnabled(true);
            bdragon.setEnabled(true);
            edragon.setEnabled(true);
            minion.setEnabled(true);
            valk.setEnabled(true);
            witch.setEnabled(true);
            bowler.setEnabled(true);
            dragonrider.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
            loon.setEnabled(true);
            healer.setEnabled(true);
            pekka.setEnabled(true);
            miner.setEnabled(true);
            yeti.setEnabled(true);
            hog.setEnabled(true);
            golem.setEnabled(true);
            lava.setEnabled(true);
            icegolem.setEnabled(true);
            headhunter.setEnabled(true);
            supBarb.setEnabled(true);
            supArch.setEnabled(true);
            supGiant.setEnabled(true);
            sneakyGob.setEnabled(true);
            supWB.setEnabled(true);
            supWiz.setEnabled(true);
            infrnoDrag.setEnabled(true);
            supMinion.setEnabled(true);
            supValk.setEnabled(true);
            rocketballoon.setEnabled(true);
            supBowler.setEnabled(true);
        }
        else if (AvailableTroops >= 25) {

            // From 25 to 29 free, edragon, golem, supBowler and lava are also dimmed, on top of
            // the 30 tier's set.
            supWitch.getBackground().mutate().setAlpha(70);
            supDragon.getBackground().mutate().setAlpha(70);
            iceHound.getBackground().mutate().setAlpha(70);
            edragon.getBackground().mutate().setAlpha(70);
            golem.getBackground().mutate().setAlpha(70);
            supBowler.getBackground().mutate().setAlpha(70);
            lava.getBackground().mutate().setAlpha(70);
            etitan.getBackground().mutate().setAlpha(70);

            // Disables the same eight buttons that were just dimmed.
            supWitch.setEnabled(false);
            supDragon.setEnabled(false);
            iceHound.setEnabled(false);
            edragon.setEnabled(false);
            golem.setEnabled(false);
            supBowler.setEnabled(false);
            lava.setEnabled(false);
            etitan.setEnabled(false);

            // Every button not dimmed above goes back to full alpha, which undoes any dimming from
            // an earlier call at a lower tier.
            barb.getBackground().mutate().setAlpha(255);
            giant.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            wizard.getBackground().mutate().setAlpha(255);
            dragon.getBackground().mutate().setAlpha(255);
            bdragon.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            valk.getBackground().mutate().setAlpha(255);
            witch.getBackground().mutate().setAlpha(255);
            bowler.getBackground().mutate().setAlpha(255);
            dragonrider.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);
            loon.getBackground().mutate().setAlpha(255);
            healer.getBackground().mutate().setAlpha(255);
            pekka.getBackground().mutate().setAlpha(255);
            miner.getBackground().mutate().setAlpha(255);
            yeti.getBackground().mutate().setAlpha(255);
            hog.getBackground().mutate().setAlpha(255);
            icegolem.getBackground().mutate().setAlpha(255);
            headhunter.getBackground().mutate().setAlpha(255);
            supBarb.getBackground().mutate().setAlpha(255);
            supArch.getBackground().mutate().setAlpha(255);
            supGiant.getBackground().mutate().setAlpha(255);
            sneakyGob.getBackground().mutate().setAlpha(255);
            supWB.getBackground().mutate().setAlpha(255);
            supWiz.getBackground().mutate().setAlpha(255);
            infrnoDrag.getBackground().mutate().setAlpha(255);
            supMinion.getBackground().mutate().setAlpha(255);
            supValk.getBackground().mutate().setAlpha(255);
            rocketballoon.getBackground().mutate().setAlpha(255);

            barb.setEnabled(true);
            giant.setEnabled(true);
            wb.setEnabled(true);
            wizard.setEnabled(true);
            dragon.setEnabled(true);
            bdragon.setEnabled(true);
            minion.setEnabled(true);
            valk.setEnabled(true);
            witch.setEnabled(true);
            bowler.setEnabled(true);
            dragonrider.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
            loon.setEnabled(true);
            healer.setEnabled(true);
            pekka.setEnabled(true);
            miner.setEnabled(true);
            yeti.setEnabled(true);
            hog.setEnabled(true);
            icegolem.setEnabled(true);
            headhunter.setEnabled(true);
            supBarb.setEnabled(true);
            supArch.setEnabled(true);
            supGiant.setEnabled(true);
            sneakyGob.setEnabled(true);
            supWB.setEnabled(true);
            supWiz.setEnabled(true);
            infrnoDrag.setEnabled(true);
            supMinion.setEnabled(true);
            supValk.setEnabled(true);
            rocketballoon.setEnabled(true);
        }
        else if(AvailableTroops>=20){
            // From 20 to 24 free, pekka and dragonrider are added to the dimmed set.
            supWitch.getBackground().mutate().setAlpha(70);
            supDragon.getBackground().mutate().setAlpha(70);
            iceHound.getBackground().mutate().setAlpha(70);
            edragon.getBackground().mutate().setAlpha(70);
            golem.getBackground().mutate().setAlpha(70);
            supBowler.getBackground().mutate().setAlpha(70);
            lava.getBackground().mutate().setAlpha(70);
            pekka.getBackground().mutate().setAlpha(70);
            dragonrider.getBackground().mutate().setAlpha(70);
            etitan.getBackground().mutate().setAlpha(70);


            // Keeps the enabled flags matched to the ten buttons dimmed above.
            supWitch.setEnabled(false);
            supDragon.setEnabled(false);
            iceHound.setEnabled(false);
            edragon.setEnabled(false);
            golem.setEnabled(false);
            supBowler.setEnabled(false);
            lava.setEnabled(false);
            pekka.setEnabled(false);
            dragonrider.setEnabled(false);
            etitan.setEnabled(false);


            // The remaining buttons are made opaque and enabled again.
            barb.getBackground().mutate().setAlpha(255);
            giant.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            wizard.getBackground().mutate().setAlpha(255);
            dragon.getBackground().mutate().setAlpha(255);
            bdragon.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            valk.getBackground().mutate().setAlpha(255);
            witch.getBackground().mutate().setAlpha(255);
            bowler.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);
            loon.getBackground().mutate().setAlpha(255);
            healer.getBackground().mutate().setAlpha(255);
            miner.getBackground().mutate().setAlpha(255);
            yeti.getBackground().mutate().setAlpha(255);
            hog.getBackground().mutate().setAlpha(255);
            icegolem.getBackground().mutate().setAlpha(255);
            headhunter.getBackground().mutate().setAlpha(255);
            supBarb.getBackground().mutate().setAlpha(255);
            supArch.getBackground().mutate().setAlpha(255);
            supGiant.getBackground().mutate().setAlpha(255);
            sneakyGob.getBackground().mutate().setAlpha(255);
            supWB.getBackground().mutate().setAlpha(255);
            supWiz.getBackground().mutate().setAlpha(255);
            infrnoDrag.getBackground().mutate().setAlpha(255);
            supMinion.getBackground().mutate().setAlpha(255);
            supValk.getBackground().mutate().setAlpha(255);
            rocketballoon.getBackground().mutate().setAlpha(255);

            barb.setEnabled(true);
            giant.setEnabled(true);
            wb.setEnabled(true);
            wizard.setEnabled(true);
            dragon.setEnabled(true);
            bdragon.setEnabled(true);
            minion.setEnabled(true);
            valk.setEnabled(true);
            witch.setEnabled(true);
            bowler.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
            loon.setEnabled(true);
            healer.setEnabled(true);
            miner.setEnabled(true);
            yeti.setEnabled(true);
            hog.setEnabled(true);
            icegolem.setEnabled(true);
            headhunter.setEnabled(true);
            supBarb.setEnabled(true);
            supArch.setEnabled(true);
            supGiant.setEnabled(true);
            sneakyGob.setEnabled(true);
            supWB.setEnabled(true);
            supWiz.setEnabled(true);
            infrnoDrag.setEnabled(true);
            supMinion.setEnabled(true);
            supValk.setEnabled(true);
            rocketballoon.setEnabled(true);
        }
        else if(AvailableTroops >= 18){
            // From 18 to 19 free, dragon and supValk are also dimmed and disabled.
            supWitch.getBackground().mutate().setAlpha(70);
            supDragon.getBackground().mutate().setAlpha(70);
            iceHound.getBackground().mutate().setAlpha(70);
            edragon.getBackground().mutate().setAlpha(70);
            golem.getBackground().mutate().setAlpha(70);
            supBowler.getBackground().mutate().setAlpha(70);
            lava.getBackground().mutate().setAlpha(70);
            pekka.getBackground().mutate().setAlpha(70);
            dragonrider.getBackground().mutate().setAlpha(70);
            dragon.getBackground().mutate().setAlpha(70);
            supValk.getBackground().mutate().setAlpha(70);
            etitan.getBackground().mutate().setAlpha(70);


            // Disabled list, matching the twelve buttons dimmed in this tier.
            supWitch.setEnabled(false);
            supDragon.setEnabled(false);
            iceHound.setEnabled(false);
            edragon.setEnabled(false);
            golem.setEnabled(false);
            supBowler.setEnabled(false);
            lava.setEnabled(false);
            pekka.setEnabled(false);
            dragonrider.setEnabled(false);
            dragon.setEnabled(false);
            supValk.setEnabled(false);
            etitan.setEnabled(false);


            barb.getBackground().mutate().setAlpha(255);
            giant.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            wizard.getBackground().mutate().setAlpha(255);
            bdragon.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            valk.getBackground().mutate().setAlpha(255);
            witch.getBackground().mutate().setAlpha(255);
            bowler.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);
            loon.getBackground().mutate().setAlpha(255);
            healer.getBackground().mutate().setAlpha(255);
            miner.getBackground().mutate().setAlpha(255);
            yeti.getBackground().mutate().setAlpha(255);
            hog.getBackground().mutate().setAlpha(255);
            icegolem.getBackground().mutate().setAlpha(255);
            headhunter.getBackground().mutate().setAlpha(255);
            supBarb.getBackground().mutate().setAlpha(255);
            supArch.getBackground().mutate().setAlpha(255);
            supGiant.getBackground().mutate().setAlpha(255);
            sneakyGob.getBackground().mutate().setAlpha(255);
            supWB.getBackground().mutate().setAlpha(255);
            supWiz.getBackground().mutate().setAlpha(255);
            infrnoDrag.getBackground().mutate().setAlpha(255);
            supMinion.getBackground().mutate().setAlpha(255);
            rocketballoon.getBackground().mutate().setAlpha(255);

            barb.setEnabled(true);
            giant.setEnabled(true);
            wb.setEnabled(true);
            wizard.setEnabled(true);
            bdragon.setEnabled(true);
            minion.setEnabled(true);
            valk.setEnabled(true);
            witch.setEnabled(true);
            bowler.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
            loon.setEnabled(true);
            healer.setEnabled(true);
            miner.setEnabled(true);
            yeti.setEnabled(true);
            hog.setEnabled(true);
            icegolem.setEnabled(true);
            headhunter.setEnabled(true);
            supBarb.setEnabled(true);
            supArch.setEnabled(true);
            supGiant.setEnabled(true);
            sneakyGob.setEnabled(true);
            supWB.setEnabled(true);
            supWiz.setEnabled(true);
            infrnoDrag.setEnabled(true);
            supMinion.setEnabled(true);
            rocketballoon.setEnabled(true);
        }
        else if(AvailableTroops>=15){
            // From 15 to 17 free, yeti joins the dimmed set.
            supWitch.getBackground().mutate().setAlpha(70);
            supDragon.getBackground().mutate().setAlpha(70);
            iceHound.getBackground().mutate().setAlpha(70);
            edragon.getBackground().mutate().setAlpha(70);
            golem.getBackground().mutate().setAlpha(70);
            supBowler.getBackground().mutate().setAlpha(70);
            lava.getBackground().mutate().setAlpha(70);
            pekka.getBackground().mutate().setAlpha(70);
            dragonrider.getBackground().mutate().setAlpha(70);
            dragon.getBackground().mutate().setAlpha(70);
            supValk.getBackground().mutate().setAlpha(70);
            yeti.getBackground().mutate().setAlpha(70);
            etitan.getBackground().mutate().setAlpha(70);


            // Disables the same thirteen buttons.
            supWitch.setEnabled(false);
            supDragon.setEnabled(false);
            iceHound.setEnabled(false);
            edragon.setEnabled(false);
            golem.setEnabled(false);
            supBowler.setEnabled(false);
            lava.setEnabled(false);
            pekka.setEnabled(false);
            dragonrider.setEnabled(false);
            dragon.setEnabled(false);
            supValk.setEnabled(false);
            yeti.setEnabled(false);
            etitan.setEnabled(false);


            barb.getBackground().mutate().setAlpha(255);
            giant.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            wizard.getBackground().mutate().setAlpha(255);
            bdragon.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            valk.getBackground().mutate().setAlpha(255);
            witch.getBackground().mutate().setAlpha(255);
            bowler.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);
            loon.getBackground().mutate().setAlpha(255);
            healer.getBackground().mutate().setAlpha(255);
            miner.getBackground().mutate().setAlpha(255);
            hog.getBackground().mutate().setAlpha(255);
            icegolem.getBackground().mutate().setAlpha(255);
            headhunter.getBackground().mutate().setAlpha(255);
            supBarb.getBackground().mutate().setAlpha(255);
            supArch.getBackground().mutate().setAlpha(255);
            supGiant.getBackground().mutate().setAlpha(255);
            sneakyGob.getBackground().mutate().setAlpha(255);
            supWB.getBackground().mutate().setAlpha(255);
            supWiz.getBackground().mutate().setAlpha(255);
            infrnoDrag.getBackground().mutate().setAlpha(255);
            supMinion.getBackground().mutate().setAlpha(255);
            rocketballoon.getBackground().mutate().setAlpha(255);

            barb.setEnabled(true);
            giant.setEnabled(true);
            wb.setEnabled(true);
            wizard.setEnabled(true);
            bdragon.setEnabled(true);
            minion.setEnabled(true);
            valk.setEnabled(true);
            witch.setEnabled(true);
            bowler.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
            loon.setEnabled(true);
            healer.setEnabled(true);
            miner.setEnabled(true);
            hog.setEnabled(true);
            icegolem.setEnabled(true);
            headhunter.setEnabled(true);
            supBarb.setEnabled(true);
            supArch.setEnabled(true);
            supGiant.setEnabled(true);
            sneakyGob.setEnabled(true);
            supWB.setEnabled(true);
            supWiz.setEnabled(true);
            infrnoDrag.setEnabled(true);
            supMinion.setEnabled(true);
            rocketballoon.setEnabled(true);
        }

        else if (AvailableTroops >= 14) {

            // At exactly 14 free, icegolem and infrnoDrag are dimmed as well.
            supWitch.getBackground().mutate().setAlpha(70);
            supDragon.getBackground().mutate().setAlpha(70);
            iceHound.getBackground().mutate().setAlpha(70);
            edragon.getBackground().mutate().setAlpha(70);
            golem.getBackground().mutate().setAlpha(70);
            supBowler.getBackground().mutate().setAlpha(70);
            lava.getBackground().mutate().setAlpha(70);
            pekka.getBackground().mutate().setAlpha(70);
            dragonrider.getBackground().mutate().setAlpha(70);
            dragon.getBackground().mutate().setAlpha(70);
            supValk.getBackground().mutate().setAlpha(70);
            yeti.getBackground().mutate().setAlpha(70);
            icegolem.getBackground().mutate().setAlpha(70);
            infrnoDrag.getBackground().mutate().setAlpha(70);
            etitan.getBackground().mutate().setAlpha(70);


            // Disabled list for the fifteen buttons dimmed in this tier.
            supWitch.setEnabled(false);
            supDragon.setEnabled(false);
            iceHound.setEnabled(false);
            edragon.setEnabled(false);
            golem.setEnabled(false);
            supBowler.setEnabled(false);
            lava.setEnabled(false);
            pekka.setEnabled(false);
            dragonrider.setEnabled(false);
            dragon.setEnabled(false);
            supValk.setEnabled(false);
            yeti.setEnabled(false);
            icegolem.setEnabled(false);
            infrnoDrag.setEnabled(false);
            etitan.setEnabled(false);


            barb.getBackground().mutate().setAlpha(255);
            giant.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            wizard.getBackground().mutate().setAlpha(255);
            bdragon.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            valk.getBackground().mutate().setAlpha(255);
            witch.getBackground().mutate().setAlpha(255);
            bowler.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);
            loon.getBackground().mutate().setAlpha(255);
            healer.getBackground().mutate().setAlpha(255);
            miner.getBackground().mutate().setAlpha(255);
            hog.getBackground().mutate().setAlpha(255);
            headhunter.getBackground().mutate().setAlpha(255);
            supBarb.getBackground().mutate().setAlpha(255);
            supArch.getBackground().mutate().setAlpha(255);
            supGiant.getBackground().mutate().setAlpha(255);
            sneakyGob.getBackground().mutate().setAlpha(255);
            supWB.getBackground().mutate().setAlpha(255);
            supWiz.getBackground().mutate().setAlpha(255);
            supMinion.getBackground().mutate().setAlpha(255);
            rocketballoon.getBackground().mutate().setAlpha(255);

            barb.setEnabled(true);
            giant.setEnabled(true);
            wb.setEnabled(true);
            wizard.setEnabled(true);
            bdragon.setEnabled(true);
            minion.setEnabled(true);
            valk.setEnabled(true);
            witch.setEnabled(true);
            bowler.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
            loon.setEnabled(true);
            healer.setEnabled(true);
            miner.setEnabled(true);
            hog.setEnabled(true);
            headhunter.setEnabled(true);
            supBarb.setEnabled(true);
            supArch.setEnabled(true);
            supGiant.setEnabled(true);
            sneakyGob.setEnabled(true);
            supWB.setEnabled(true);
            supWiz.setEnabled(true);
            supMinion.setEnabled(true);
            rocketballoon.setEnabled(true);
        }

        else if (AvailableTroops >= 12) {

            // From 12 to 13 free, healer is added.
            supWitch.getBackground().mutate().setAlpha(70);
            supDragon.getBackground().mutate().setAlpha(70);
            iceHound.getBackground().mutate().setAlpha(70);
            edragon.getBackground().mutate().setAlpha(70);
            golem.getBackground().mutate().setAlpha(70);
            supBowler.getBackground().mutate().setAlpha(70);
            lava.getBackground().mutate().setAlpha(70);
            pekka.getBackground().mutate().setAlpha(70);
            dragonrider.getBackground().mutate().setAlpha(70);
            dragon.getBackground().mutate().setAlpha(70);
            supValk.getBackground().mutate().setAlpha(70);
            yeti.getBackground().mutate().setAlpha(70);
            icegolem.getBackground().mutate().setAlpha(70);
            infrnoDrag.getBackground().mutate().setAlpha(70);
            healer.getBackground().mutate().setAlpha(70);
            etitan.getBackground().mutate().setAlpha(70);


            // Disables the same sixteen buttons.
            supWitch.setEnabled(false);
            supDragon.setEnabled(false);
            iceHound.setEnabled(false);
            edragon.setEnabled(false);
            golem.setEnabled(false);
            supBowler.setEnabled(false);
            lava.setEnabled(false);
            pekka.setEnabled(false);
            dragonrider.setEnabled(false);
            dragon.setEnabled(false);
            supValk.setEnabled(false);
            yeti.setEnabled(false);
            icegolem.setEnabled(false);
            infrnoDrag.setEnabled(false);
            healer.setEnabled(false);
            etitan.setEnabled(false);


            barb.getBackground().mutate().setAlpha(255);
            giant.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            wizard.getBackground().mutate().setAlpha(255);
            bdragon.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            valk.getBackground().mutate().setAlpha(255);
            witch.getBackground().mutate().setAlpha(255);
            bowler.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);
            loon.getBackground().mutate().setAlpha(255);
            miner.getBackground().mutate().setAlpha(255);
            hog.getBackground().mutate().setAlpha(255);
            headhunter.getBackground().mutate().setAlpha(255);
            supBarb.getBackground().mutate().setAlpha(255);
            supArch.getBackground().mutate().setAlpha(255);
            supGiant.getBackground().mutate().setAlpha(255);
            sneakyGob.getBackground().mutate().setAlpha(255);
            supWB.getBackground().mutate().setAlpha(255);
            supWiz.getBackground().mutate().setAlpha(255);
            supMinion.getBackground().mutate().setAlpha(255);
            rocketballoon.getBackground().mutate().setAlpha(255);

            barb.setEnabled(true);
            giant.setEnabled(true);
            wb.setEnabled(true);
            wizard.setEnabled(true);
            bdragon.setEnabled(true);
            minion.setEnabled(true);
            valk.setEnabled(true);
            witch.setEnabled(true);
            bowler.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
            loon.setEnabled(true);
            miner.setEnabled(true);
            hog.setEnabled(true);
            headhunter.setEnabled(true);
            supBarb.setEnabled(true);
            supArch.setEnabled(true);
            supGiant.setEnabled(true);
            sneakyGob.setEnabled(true);
            supWB.setEnabled(true);
            supWiz.setEnabled(true);
            supMinion.setEnabled(true);
            rocketballoon.setEnabled(true);
        }


        else if (AvailableTroops >= 10) {

            // From 10 to 11 free, witch, supMinion and supArch are added to the dimmed set.
            supWitch.getBackground().mutate().setAlpha(70);
            supDragon.getBackground().mutate().setAlpha(70);
            iceHound.getBackground().mutate().setAlpha(70);
            edragon.getBackground().mutate().setAlpha(70);
            golem.getBackground().mutate().setAlpha(70);
            supBowler.getBackground().mutate().setAlpha(70);
            lava.getBackground().mutate().setAlpha(70);
            pekka.getBackground().mutate().setAlpha(70);
            dragonrider.getBackground().mutate().setAlpha(70);
            dragon.getBackground().mutate().setAlpha(70);
            supValk.getBackground().mutate().setAlpha(70);
            yeti.getBackground().mutate().setAlpha(70);
            icegolem.getBackground().mutate().setAlpha(70);
            infrnoDrag.getBackground().mutate().setAlpha(70);
            healer.getBackground().mutate().setAlpha(70);
            witch.getBackground().mutate().setAlpha(70);
            supMinion.getBackground().mutate().setAlpha(70);
            supArch.getBackground().mutate().setAlpha(70);
            etitan.getBackground().mutate().setAlpha(70);


            // Disabled list, matching the nineteen buttons dimmed above.
            supWitch.setEnabled(false);
            supDragon.setEnabled(false);
            iceHound.setEnabled(false);
            edragon.setEnabled(false);
            golem.setEnabled(false);
            supBowler.setEnabled(false);
            lava.setEnabled(false);
            pekka.setEnabled(false);
            dragonrider.setEnabled(false);
            dragon.setEnabled(false);
            supValk.setEnabled(false);
            yeti.setEnabled(false);
            icegolem.setEnabled(false);
            infrnoDrag.setEnabled(false);
            healer.setEnabled(false);
            witch.setEnabled(false);
            supMinion.setEnabled(false);
            supArch.setEnabled(false);
            etitan.setEnabled(false);


            barb.getBackground().mutate().setAlpha(255);
            giant.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            wizard.getBackground().mutate().setAlpha(255);
            bdragon.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            valk.getBackground().mutate().setAlpha(255);
            bowler.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);
            loon.getBackground().mutate().setAlpha(255);
            miner.getBackground().mutate().setAlpha(255);
            hog.getBackground().mutate().setAlpha(255);
            headhunter.getBackground().mutate().setAlpha(255);
            supBarb.getBackground().mutate().setAlpha(255);
            supGiant.getBackground().mutate().setAlpha(255);
            sneakyGob.getBackground().mutate().setAlpha(255);
            supWB.getBackground().mutate().setAlpha(255);
            supWiz.getBackground().mutate().setAlpha(255);
            rocketballoon.getBackground().mutate().setAlpha(255);

            barb.setEnabled(true);
            giant.setEnabled(true);
            wb.setEnabled(true);
            wizard.setEnabled(true);
            bdragon.setEnabled(true);
            minion.setEnabled(true);
            valk.setEnabled(true);
            bowler.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
            loon.setEnabled(true);
            miner.setEnabled(true);
            hog.setEnabled(true);
            headhunter.setEnabled(true);
            supBarb.setEnabled(true);
            supGiant.setEnabled(true);
            sneakyGob.setEnabled(true);
            supWB.setEnabled(true);
            supWiz.setEnabled(true);
            rocketballoon.setEnabled(true);
        } else if (AvailableTroops >= 8) {


            // From 8 to 9 free, bdragon, supGiant and supWiz are added.
            supWitch.getBackground().mutate().setAlpha(70);
            supDragon.getBackground().mutate().setAlpha(70);
            iceHound.getBackground().mutate().setAlpha(70);
            edragon.getBackground().mutate().setAlpha(70);
            golem.getBackground().mutate().setAlpha(70);
            supBowler.getBackground().mutate().setAlpha(70);
            lava.getBackground().mutate().setAlpha(70);
            pekka.getBackground().mutate().setAlpha(70);
            dragonrider.getBackground().mutate().setAlpha(70);
            dragon.getBackground().mutate().setAlpha(70);
            supValk.getBackground().mutate().setAlpha(70);
            yeti.getBackground().mutate().setAlpha(70);
            icegolem.getBackground().mutate().setAlpha(70);
            infrnoDrag.getBackground().mutate().setAlpha(70);
            healer.getBackground().mutate().setAlpha(70);
            witch.getBackground().mutate().setAlpha(70);
            supMinion.getBackground().mutate().setAlpha(70);
            supArch.getBackground().mutate().setAlpha(70);
            bdragon.getBackground().mutate().setAlpha(70);
            supGiant.getBackground().mutate().setAlpha(70);
            supWiz.getBackground().mutate().setAlpha(70);
            etitan.getBackground().mutate().setAlpha(70);


            // Disables the same twenty-two buttons.
            supWitch.setEnabled(false);
            supDragon.setEnabled(false);
            iceHound.setEnabled(false);
            edragon.setEnabled(false);
            golem.setEnabled(false);
            supBowler.setEnabled(false);
            lava.setEnabled(false);
            pekka.setEnabled(false);
            dragonrider.setEnabled(false);
            dragon.setEnabled(false);
            supValk.setEnabled(false);
            yeti.setEnabled(false);
            icegolem.setEnabled(false);
            infrnoDrag.setEnabled(false);
            healer.setEnabled(false);
            witch.setEnabled(false);
            supMinion.setEnabled(false);
            supArch.setEnabled(false);
            bdragon.setEnabled(false);
            supGiant.setEnabled(false);
            supWiz.setEnabled(false);
            etitan.setEnabled(false);


            barb.getBackground().mutate().setAlpha(255);
            giant.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            wizard.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            valk.getBackground().mutate().setAlpha(255);
            bowler.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);
            loon.getBackground().mutate().setAlpha(255);
            miner.getBackground().mutate().setAlpha(255);
            hog.getBackground().mutate().setAlpha(255);
            headhunter.getBackground().mutate().setAlpha(255);
            supBarb.getBackground().mutate().setAlpha(255);
            sneakyGob.getBackground().mutate().setAlpha(255);
            supWB.getBackground().mutate().setAlpha(255);
            rocketballoon.getBackground().mutate().setAlpha(255);

            barb.setEnabled(true);
            giant.setEnabled(true);
            wb.setEnabled(true);
            wizard.setEnabled(true);
            minion.setEnabled(true);
            valk.setEnabled(true);
            bowler.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
            loon.setEnabled(true);
            miner.setEnabled(true);
            hog.setEnabled(true);
            headhunter.setEnabled(true);
            supBarb.setEnabled(true);
            sneakyGob.setEnabled(true);
            supWB.setEnabled(true);
            rocketballoon.setEnabled(true);
        } else if (AvailableTroops >= 6) {


            // From 6 to 7 free, valk, supWB and rocketballoon are added.
            supWitch.getBackground().mutate().setAlpha(70);
            supDragon.getBackground().mutate().setAlpha(70);
            iceHound.getBackground().mutate().setAlpha(70);
            edragon.getBackground().mutate().setAlpha(70);
            golem.getBackground().mutate().setAlpha(70);
            supBowler.getBackground().mutate().setAlpha(70);
            lava.getBackground().mutate().setAlpha(70);
            pekka.getBackground().mutate().setAlpha(70);
            dragonrider.getBackground().mutate().setAlpha(70);
            dragon.getBackground().mutate().setAlpha(70);
            supValk.getBackground().mutate().setAlpha(70);
            yeti.getBackground().mutate().setAlpha(70);
            icegolem.getBackground().mutate().setAlpha(70);
            infrnoDrag.getBackground().mutate().setAlpha(70);
            healer.getBackground().mutate().setAlpha(70);
            witch.getBackground().mutate().setAlpha(70);
            supMinion.getBackground().mutate().setAlpha(70);
            supArch.getBackground().mutate().setAlpha(70);
            bdragon.getBackground().mutate().setAlpha(70);
            supGiant.getBackground().mutate().setAlpha(70);
            supWiz.getBackground().mutate().setAlpha(70);
            valk.getBackground().mutate().setAlpha(70);
            supWB.getBackground().mutate().setAlpha(70);
            rocketballoon.getBackground().mutate().setAlpha(70);
            etitan.getBackground().mutate().setAlpha(70);

            // Disabled list for the twenty-five buttons dimmed in this tier.
            supWitch.setEnabled(false);
            supDragon.setEnabled(false);
            iceHound.setEnabled(false);
            edragon.setEnabled(false);
            golem.setEnabled(false);
            supBowler.setEnabled(false);
            lava.setEnabled(false);
            pekka.setEnabled(false);
            dragonrider.setEnabled(false);
            dragon.setEnabled(false);
            supValk.setEnabled(false);
            yeti.setEnabled(false);
            icegolem.setEnabled(false);
            infrnoDrag.setEnabled(false);
            healer.setEnabled(false);
            witch.setEnabled(false);
            supMinion.setEnabled(false);
            supArch.setEnabled(false);
            bdragon.setEnabled(false);
            supGiant.setEnabled(false);
            supWiz.setEnabled(false);
            valk.setEnabled(false);
            supWB.setEnabled(false);
            rocketballoon.setEnabled(false);
            etitan.setEnabled(false);

            barb.getBackground().mutate().setAlpha(255);
            giant.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            wizard.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            bowler.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);
            loon.getBackground().mutate().setAlpha(255);
            miner.getBackground().mutate().setAlpha(255);
            hog.getBackground().mutate().setAlpha(255);
            headhunter.getBackground().mutate().setAlpha(255);
            supBarb.getBackground().mutate().setAlpha(255);
            sneakyGob.getBackground().mutate().setAlpha(255);

            barb.setEnabled(true);
            giant.setEnabled(true);
            wb.setEnabled(true);
            wizard.setEnabled(true);
            minion.setEnabled(true);
            bowler.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
            loon.setEnabled(true);
            miner.setEnabled(true);
            hog.setEnabled(true);
            headhunter.setEnabled(true);
            supBarb.setEnabled(true);
            sneakyGob.setEnabled(true);
        } else if (AvailableTroops >= 5) {


            // At exactly 5 free, miner, bowler and headhunter are added.
            supWitch.getBackground().mutate().setAlpha(70);
            supDragon.getBackground().mutate().setAlpha(70);
            iceHound.getBackground().mutate().setAlpha(70);
            edragon.getBackground().mutate().setAlpha(70);
            golem.getBackground().mutate().setAlpha(70);
            supBowler.getBackground().mutate().setAlpha(70);
            lava.getBackground().mutate().setAlpha(70);
            pekka.getBackground().mutate().setAlpha(70);
            dragonrider.getBackground().mutate().setAlpha(70);
            dragon.getBackground().mutate().setAlpha(70);
            supValk.getBackground().mutate().setAlpha(70);
            yeti.getBackground().mutate().setAlpha(70);
            icegolem.getBackground().mutate().setAlpha(70);
            infrnoDrag.getBackground().mutate().setAlpha(70);
            healer.getBackground().mutate().setAlpha(70);
            witch.getBackground().mutate().setAlpha(70);
            supMinion.getBackground().mutate().setAlpha(70);
            supArch.getBackground().mutate().setAlpha(70);
            bdragon.getBackground().mutate().setAlpha(70);
            supGiant.getBackground().mutate().setAlpha(70);
            supWiz.getBackground().mutate().setAlpha(70);
            valk.getBackground().mutate().setAlpha(70);
            supWB.getBackground().mutate().setAlpha(70);
            rocketballoon.getBackground().mutate().setAlpha(70);
            miner.getBackground().mutate().setAlpha(70);
            bowler.getBackground().mutate().setAlpha(70);
            headhunter.getBackground().mutate().setAlpha(70);
            etitan.getBackground().mutate().setAlpha(70);

            // Disables the same twenty-eight buttons.
            supWitch.setEnabled(false);
            supDragon.setEnabled(false);
            iceHound.setEnabled(false);
            edragon.setEnabled(false);
            golem.setEnabled(false);
            supBowler.setEnabled(false);
            lava.setEnabled(false);
            pekka.setEnabled(false);
            dragonrider.setEnabled(false);
            dragon.setEnabled(false);
            supValk.setEnabled(false);
            yeti.setEnabled(false);
            icegolem.setEnabled(false);
            infrnoDrag.setEnabled(false);
            healer.setEnabled(false);
            witch.setEnabled(false);
            supMinion.setEnabled(false);
            supArch.setEnabled(false);
            bdragon.setEnabled(false);
            supGiant.setEnabled(false);
            supWiz.setEnabled(false);
            valk.setEnabled(false);
            supWB.setEnabled(false);
            rocketballoon.setEnabled(false);
            miner.setEnabled(false);
            bowler.setEnabled(false);
            headhunter.setEnabled(false);
            etitan.setEnabled(false);

            barb.getBackground().mutate().setAlpha(255);
            giant.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            wizard.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);
            loon.getBackground().mutate().setAlpha(255);
            hog.getBackground().mutate().setAlpha(255);
            supBarb.getBackground().mutate().setAlpha(255);
            sneakyGob.getBackground().mutate().setAlpha(255);

            barb.setEnabled(true);
            giant.setEnabled(true);
            wb.setEnabled(true);
            wizard.setEnabled(true);
            minion.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
            loon.setEnabled(true);
            hog.setEnabled(true);
            supBarb.setEnabled(true);
            sneakyGob.setEnabled(true);
        } else if (AvailableTroops >= 4) {


            // At exactly 4 free, giant, loon, hog and supBarb are added. That leaves only barb,
            // wb, wizard, minion, arch, goblin and sneakyGob usable.
            supWitch.getBackground().mutate().setAlpha(70);
            supDragon.getBackground().mutate().setAlpha(70);
            iceHound.getBackground().mutate().setAlpha(70);
            edragon.getBackground().mutate().setAlpha(70);
            golem.getBackground().mutate().setAlpha(70);
            supBowler.getBackground().mutate().setAlpha(70);
            lava.getBackground().mutate().setAlpha(70);
            pekka.getBackground().mutate().setAlpha(70);
            dragonrider.getBackground().mutate().setAlpha(70);
            dragon.getBackground().mutate().setAlpha(70);
            supValk.getBackground().mutate().setAlpha(70);
            yeti.getBackground().mutate().setAlpha(70);
            icegolem.getBackground().mutate().setAlpha(70);
            infrnoDrag.getBackground().mutate().setAlpha(70);
            healer.getBackground().mutate().setAlpha(70);
            witch.getBackground().mutate().setAlpha(70);
            supMinion.getBackground().mutate().setAlpha(70);
            supArch.getBackground().mutate().setAlpha(70);
            bdragon.getBackground().mutate().setAlpha(70);
            supGiant.getBackground().mutate().setAlpha(70);
            supWiz.getBackground().mutate().setAlpha(70);
            valk.getBackground().mutate().setAlpha(70);
            supWB.getBackground().mutate().setAlpha(70);
            rocketballoon.getBackground().mutate().setAlpha(70);
            miner.getBackground().mutate().setAlpha(70);
            bowler.getBackground().mutate().setAlpha(70);
            headhunter.getBackground().mutate().setAlpha(70);
            giant.getBackground().mutate().setAlpha(70);
            loon.getBackground().mutate().setAlpha(70);
            hog.getBackground().mutate().setAlpha(70);
            supBarb.getBackground().mutate().setAlpha(70);
            etitan.getBackground().mutate().setAlpha(70);

            // Disabled list, matching the thirty-two buttons dimmed above.
            supWitch.setEnabled(false);
            supDragon.setEnabled(false);
            iceHound.setEnabled(false);
            edragon.setEnabled(false);
            golem.setEnabled(false);
            supBowler.setEnabled(false);
            lava.setEnabled(false);
            pekka.setEnabled(false);
            dragonrider.setEnabled(false);
            dragon.setEnabled(false);
            supValk.setEnabled(false);
            yeti.setEnabled(false);
            icegolem.setEnabled(false);
            infrnoDrag.setEnabled(false);
            healer.setEnabled(false);
            witch.setEnabled(false);
            supMinion.setEnabled(false);
            supArch.setEnabled(false);
            bdragon.setEnabled(false);
            supGiant.setEnabled(false);
            supWiz.setEnabled(false);
            valk.setEnabled(false);
            supWB.setEnabled(false);
            rocketballoon.setEnabled(false);
            miner.setEnabled(false);
            bowler.setEnabled(false);
            headhunter.setEnabled(false);
            giant.setEnabled(false);
            loon.setEnabled(false);
            hog.setEnabled(false);
            supBarb.setEnabled(false);
            etitan.setEnabled(false);

            barb.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            wizard.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);
            sneakyGob.getBackground().mutate().setAlpha(255);

            barb.setEnabled(true);
            wb.setEnabled(true);
            wizard.setEnabled(true);
            minion.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
            sneakyGob.setEnabled(true);
        } else if (AvailableTroops >= 3) {


            // At exactly 3 free, wizard is also dimmed.
            supWitch.getBackground().mutate().setAlpha(70);
            supDragon.getBackground().mutate().setAlpha(70);
            iceHound.getBackground().mutate().setAlpha(70);
            edragon.getBackground().mutate().setAlpha(70);
            golem.getBackground().mutate().setAlpha(70);
            supBowler.getBackground().mutate().setAlpha(70);
            lava.getBackground().mutate().setAlpha(70);
            pekka.getBackground().mutate().setAlpha(70);
            dragonrider.getBackground().mutate().setAlpha(70);
            dragon.getBackground().mutate().setAlpha(70);
            supValk.getBackground().mutate().setAlpha(70);
            yeti.getBackground().mutate().setAlpha(70);
            icegolem.getBackground().mutate().setAlpha(70);
            infrnoDrag.getBackground().mutate().setAlpha(70);
            healer.getBackground().mutate().setAlpha(70);
            witch.getBackground().mutate().setAlpha(70);
            supMinion.getBackground().mutate().setAlpha(70);
            supArch.getBackground().mutate().setAlpha(70);
            bdragon.getBackground().mutate().setAlpha(70);
            supGiant.getBackground().mutate().setAlpha(70);
            supWiz.getBackground().mutate().setAlpha(70);
            valk.getBackground().mutate().setAlpha(70);
            supWB.getBackground().mutate().setAlpha(70);
            rocketballoon.getBackground().mutate().setAlpha(70);
            miner.getBackground().mutate().setAlpha(70);
            bowler.getBackground().mutate().setAlpha(70);
            headhunter.getBackground().mutate().setAlpha(70);
            giant.getBackground().mutate().setAlpha(70);
            loon.getBackground().mutate().setAlpha(70);
            hog.getBackground().mutate().setAlpha(70);
            supBarb.getBackground().mutate().setAlpha(70);
            wizard.getBackground().mutate().setAlpha(70);
            etitan.getBackground().mutate().setAlpha(70);

            // Disables the same thirty-three buttons.
            supWitch.setEnabled(false);
            supDragon.setEnabled(false);
            iceHound.setEnabled(false);
            edragon.setEnabled(false);
            golem.setEnabled(false);
            supBowler.setEnabled(false);
            lava.setEnabled(false);
            pekka.setEnabled(false);
            dragonrider.setEnabled(false);
            dragon.setEnabled(false);
            supValk.setEnabled(false);
            yeti.setEnabled(false);
            icegolem.setEnabled(false);
            infrnoDrag.setEnabled(false);
            healer.setEnabled(false);
            witch.setEnabled(false);
            supMinion.setEnabled(false);
            supArch.setEnabled(false);
            bdragon.setEnabled(false);
            supGiant.setEnabled(false);
            supWiz.setEnabled(false);
            valk.setEnabled(false);
            supWB.setEnabled(false);
            rocketballoon.setEnabled(false);
            miner.setEnabled(false);
            bowler.setEnabled(false);
            headhunter.setEnabled(false);
            giant.setEnabled(false);
            loon.setEnabled(false);
            hog.setEnabled(false);
            supBarb.setEnabled(false);
            wizard.setEnabled(false);
            etitan.setEnabled(false);

            barb.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);
            sneakyGob.getBackground().mutate().setAlpha(255);

            barb.setEnabled(true);
            wb.setEnabled(true);
            minion.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
            sneakyGob.setEnabled(true);
        } else if (AvailableTroops >= 2) {


            // At exactly 2 free, sneakyGob is also dimmed. Only barb, wb, minion, arch and goblin
            // stay usable.
            supWitch.getBackground().mutate().setAlpha(70);
            supDragon.getBackground().mutate().setAlpha(70);
            iceHound.getBackground().mutate().setAlpha(70);
            edragon.getBackground().mutate().setAlpha(70);
            golem.getBackground().mutate().setAlpha(70);
            supBowler.getBackground().mutate().setAlpha(70);
            lava.getBackground().mutate().setAlpha(70);
            pekka.getBackground().mutate().setAlpha(70);
            dragonrider.getBackground().mutate().setAlpha(70);
            dragon.getBackground().mutate().setAlpha(70);
            supValk.getBackground().mutate().setAlpha(70);
            yeti.getBackground().mutate().setAlpha(70);
            icegolem.getBackground().mutate().setAlpha(70);
            infrnoDrag.getBackground().mutate().setAlpha(70);
            healer.getBackground().mutate().setAlpha(70);
            witch.getBackground().mutate().setAlpha(70);
            supMinion.getBackground().mutate().setAlpha(70);
            supArch.getBackground().mutate().setAlpha(70);
            bdragon.getBackground().mutate().setAlpha(70);
            supGiant.getBackground().mutate().setAlpha(70);
            supWiz.getBackground().mutate().setAlpha(70);
            valk.getBackground().mutate().setAlpha(70);
            supWB.getBackground().mutate().setAlpha(70);
            rocketballoon.getBackground().mutate().setAlpha(70);
            miner.getBackground().mutate().setAlpha(70);
            bowler.getBackground().mutate().setAlpha(70);
            headhunter.getBackground().mutate().setAlpha(70);
            giant.getBackground().mutate().setAlpha(70);
            loon.getBackground().mutate().setAlpha(70);
            hog.getBackground().mutate().setAlpha(70);
            supBarb.getBackground().mutate().setAlpha(70);
            wizard.getBackground().mutate().setAlpha(70);
            sneakyGob.getBackground().mutate().setAlpha(70);
            etitan.getBackground().mutate().setAlpha(70);

            // Disabled list for the thirty-four buttons dimmed in this tier.
            supWitch.setEnabled(false);
            supDragon.setEnabled(false);
            iceHound.setEnabled(false);
            edragon.setEnabled(false);
            golem.setEnabled(false);
            supBowler.setEnabled(false);
            lava.setEnabled(false);
            pekka.setEnabled(false);
            dragonrider.setEnabled(false);
            dragon.setEnabled(false);
            supValk.setEnabled(false);
            yeti.setEnabled(false);
            icegolem.setEnabled(false);
            infrnoDrag.setEnabled(false);
            healer.setEnabled(false);
            witch.setEnabled(false);
            supMinion.setEnabled(false);
            supArch.setEnabled(false);
            bdragon.setEnabled(false);
            supGiant.setEnabled(false);
            supWiz.setEnabled(false);
            valk.setEnabled(false);
            supWB.setEnabled(false);
            rocketballoon.setEnabled(false);
            miner.setEnabled(false);
            bowler.setEnabled(false);
            headhunter.setEnabled(false);
            giant.setEnabled(false);
            loon.setEnabled(false);
            hog.setEnabled(false);
            supBarb.setEnabled(false);
            wizard.setEnabled(false);
            sneakyGob.setEnabled(false);
            etitan.setEnabled(false);

            barb.getBackground().mutate().setAlpha(255);
            wb.getBackground().mutate().setAlpha(255);
            minion.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);

            barb.setEnabled(true);
            wb.setEnabled(true);
            minion.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
        } else if (AvailableTroops >= 1) {


            // At exactly 1 free, wb and minion are also dimmed. Only barb, arch and goblin stay
            // usable.
            supWitch.getBackground().mutate().setAlpha(70);
            supDragon.getBackground().mutate().setAlpha(70);
            iceHound.getBackground().mutate().setAlpha(70);
            edragon.getBackground().mutate().setAlpha(70);
            golem.getBackground().mutate().setAlpha(70);
            supBowler.getBackground().mutate().setAlpha(70);
            lava.getBackground().mutate().setAlpha(70);
            pekka.getBackground().mutate().setAlpha(70);
            dragonrider.getBackground().mutate().setAlpha(70);
            dragon.getBackground().mutate().setAlpha(70);
            supValk.getBackground().mutate().setAlpha(70);
            yeti.getBackground().mutate().setAlpha(70);
            icegolem.getBackground().mutate().setAlpha(70);
            infrnoDrag.getBackground().mutate().setAlpha(70);
            healer.getBackground().mutate().setAlpha(70);
            witch.getBackground().mutate().setAlpha(70);
            supMinion.getBackground().mutate().setAlpha(70);
            supArch.getBackground().mutate().setAlpha(70);
            bdragon.getBackground().mutate().setAlpha(70);
            supGiant.getBackground().mutate().setAlpha(70);
            supWiz.getBackground().mutate().setAlpha(70);
            valk.getBackground().mutate().setAlpha(70);
            supWB.getBackground().mutate().setAlpha(70);
            rocketballoon.getBackground().mutate().setAlpha(70);
            miner.getBackground().mutate().setAlpha(70);
            bowler.getBackground().mutate().setAlpha(70);
            headhunter.getBackground().mutate().setAlpha(70);
            giant.getBackground().mutate().setAlpha(70);
            loon.getBackground().mutate().setAlpha(70);
            hog.getBackground().mutate().setAlpha(70);
            supBarb.getBackground().mutate().setAlpha(70);
            wizard.getBackground().mutate().setAlpha(70);
            sneakyGob.getBackground().mutate().setAlpha(70);
            wb.getBackground().mutate().setAlpha(70);
            minion.getBackground().mutate().setAlpha(70);
            etitan.getBackground().mutate().setAlpha(70);

            // Disables the same thirty-six buttons.
            supWitch.setEnabled(false);
            supDragon.setEnabled(false);
            iceHound.setEnabled(false);
            edragon.setEnabled(false);
            golem.setEnabled(false);
            supBowler.setEnabled(false);
            lava.setEnabled(false);
            pekka.setEnabled(false);
            dragonrider.setEnabled(false);
            dragon.setEnabled(false);
            supValk.setEnabled(false);
            yeti.setEnabled(false);
            icegolem.setEnabled(false);
            infrnoDrag.setEnabled(false);
            healer.setEnabled(false);
            witch.setEnabled(false);
            supMinion.setEnabled(false);
            supArch.setEnabled(false);
            bdragon.setEnabled(false);
            supGiant.setEnabled(false);
            supWiz.setEnabled(false);
            valk.setEnabled(false);
            supWB.setEnabled(false);
            rocketballoon.setEnabled(false);
            miner.setEnabled(false);
            bowler.setEnabled(false);
            headhunter.setEnabled(false);
            giant.setEnabled(false);
            loon.setEnabled(false);
            hog.setEnabled(false);
            supBarb.setEnabled(false);
            wizard.setEnabled(false);
            sneakyGob.setEnabled(false);
            wb.setEnabled(false);
            minion.setEnabled(false);
            etitan.setEnabled(false);

            barb.getBackground().mutate().setAlpha(255);
            arch.getBackground().mutate().setAlpha(255);
            goblin.getBackground().mutate().setAlpha(255);

            barb.setEnabled(true);
            arch.setEnabled(true);
            goblin.setEnabled(true);
        } else if (AvailableTroops >= 0) {

            /*Here all btns are disabled and translucent */

            supWitch.getBackground().mutate().setAlpha(70);
            // With 0 free, every button is dimmed, including barb, arch and goblin.
            supDragon.getBackground().mutate().setAlpha(70);
            iceHound.getBackground().mutate().setAlpha(70);
            edragon.getBackground().mutate().setAlpha(70);
            golem.getBackground().mutate().setAlpha(70);
            supBowler.getBackground().mutate().setAlpha(70);
            lava.getBackground().mutate().setAlpha(70);
            pekka.getBackground().mutate().setAlpha(70);
            dragonrider.getBackground().mutate().setAlpha(70);
            dragon.getBackground().mutate().setAlpha(70);
            supValk.getBackground().mutate().setAlpha(70);
            yeti.getBackground().mutate().setAlpha(70);
            icegolem.getBackground().mutate().setAlpha(70);
            infrnoDrag.getBackground().mutate().setAlpha(70);
            healer.getBackground().mutate().setAlpha(70);
            witch.getBackground().mutate().setAlpha(70);
            supMinion.getBackground().mutate().setAlpha(70);
            supArch.getBackground().mutate().setAlpha(70);
            bdragon.getBackground().mutate().setAlpha(70);
            supGiant.getBackground().mutate().setAlpha(70);
            supWiz.getBackground().mutate().setAlpha(70);
            valk.getBackground().mutate().setAlpha(70);
            supWB.getBackground().mutate().setAlpha(70);
            rocketballoon.getBackground().mutate().setAlpha(70);
            miner.getBackground().mutate().setAlpha(70);
            bowler.getBackground().mutate().setAlpha(70);
            headhunter.getBackground().mutate().setAlpha(70);
            giant.getBackground().mutate().setAlpha(70);
            loon.getBackground().mutate().setAlpha(70);
            hog.getBackground().mutate().setAlpha(70);
            supBarb.getBackground().mutate().setAlpha(70);
            wizard.getBackground().mutate().setAlpha(70);
            sneakyGob.getBackground().mutate().setAlpha(70);
            wb.getBackground().mutate().setAlpha(70);
            minion.getBackground().mutate().setAlpha(70);
            barb.getBackground().mutate().setAlpha(70);
            arch.getBackground().mutate().setAlpha(70);
            goblin.getBackground().mutate().setAlpha(70);
            etitan.getBackground().mutate().setAlpha(70);

            // Every button is disabled, so nothing can be chosen with no space left.
            supWitch.setEnabled(false);
            supDragon.setEnabled(false);
            iceHound.setEnabled(false);
            edragon.setEnabled(false);
            golem.setEnabled(false);
            supBowler.setEnabled(false);
            lava.setEnabled(false);
            pekka.setEnabled(false);
            dragonrider.setEnabled(false);
            dragon.setEnabled(false);
            supValk.setEnabled(false);
            yeti.setEnabled(false);
            icegolem.setEnabled(false);
            infrnoDrag.setEnabled(false);
            healer.setEnabled(false);
            witch.setEnabled(false);
            supMinion.setEnabled(false);
            supArch.setEnabled(false);
            bdragon.setEnabled(false);
            supGiant.setEnabled(false);
            supWiz.setEnabled(false);
            valk.setEnabled(false);
            supWB.setEnabled(false);
            rocketballoon.setEnabled(false);
            miner.setEnabled(false);
            bowler.setEnabled(false);
            headhunter.setEnabled(false);
            giant.setEnabled(false);
            loon.setEnabled(false);
            hog.setEnabled(false);
            supBarb.setEnabled(false);
            wizard.setEnabled(false);
            sneakyGob.setEnabled(false);
            wb.setEnabled(false);
            minion.setEnabled(false);
            barb.setEnabled(false);
            arch.setEnabled(false);
            goblin.setEnabled(false);
            etitan.setEnabled(false);
        }

        // The progress bar is hidden only after the tier pass has set every button, and it is
        // hidden whatever tier was taken, including when none matched.
        loadtrps.setVisibility(View.GONE);

        // Runs after the tier pass, so it can only disable and dim more buttons, never enable any.
        // A button this switch leaves out keeps the state the tier pass gave it. No case touches
        // etitan.
        switch (plyrTownhalll)
        {
            // Town hall 1 disables all fifteen sup, infrnoDrag, iceHound, rocketballoon and
            // sneakyGob buttons.
            case 1:
                supBarb.getBackground().mutate().setAlpha(70);
                supBarb.setEnabled(false);
                supArch.getBackground().mutate().setAlpha(70);
                supArch.setEnabled(false);
                supGiant.getBackground().mutate().setAlpha(70);
                supGiant.setEnabled(false);
                sneakyGob.getBackground().mutate().setAlpha(70);
                sneakyGob.setEnabled(false);
                supWB.getBackground().mutate().setAlpha(70);
                supWB.setEnabled(false);
                supWiz.getBackground().mutate().setAlpha(70);
                supWiz.setEnabled(false);
                infrnoDrag.getBackground().mutate().setAlpha(70);
                infrnoDrag.setEnabled(false);
                supMinion.getBackground().mutate().setAlpha(70);
                supMinion.setEnabled(false);
                supValk.getBackground().mutate().setAlpha(70);
                supValk.setEnabled(false);
                supWitch.getBackground().mutate().setAlpha(70);
                supWitch.setEnabled(false);
                supDragon.getBackground().mutate().setAlpha(70);
                supDragon.setEnabled(false);
                iceHound.getBackground().mutate().setAlpha(70);
                iceHound.setEnabled(false);
                rocketballoon.getBackground().mutate().setAlpha(70);
                rocketballoon.setEnabled(false);
                supBowler.getBackground().mutate().setAlpha(70);
                supBowler.setEnabled(false);
                break;

            // Town hall 2 disables exactly the same set as town hall 1.
            case 2:
                supBarb.getBackground().mutate().setAlpha(70);
                supBarb.setEnabled(false);
                supArch.getBackground().mutate().setAlpha(70);
                supArch.setEnabled(false);
                supGiant.getBackground().mutate().setAlpha(70);
                supGiant.setEnabled(false);
                sneakyGob.getBackground().mutate().setAlpha(70);
                sneakyGob.setEnabled(false);
                supWB.getBackground().mutate().setAlpha(70);
                supWB.setEnabled(false);
                supWiz.getBackground().mutate().setAlpha(70);
                supWiz.setEnabled(false);
                infrnoDrag.getBackground().mutate().setAlpha(70);
                infrnoDrag.setEnabled(false);
                supMinion.getBackground().mutate().setAlpha(70);
                supMinion.setEnabled(false);
                supValk.getBackground().mutate().setAlpha(70);
                supValk.setEnabled(false);
                supWitch.getBackground().mutate().setAlpha(70);
                supWitch.setEnabled(false);
                supDragon.getBackground().mutate().setAlpha(70);
                supDragon.setEnabled(false);
                iceHound.getBackground().mutate().setAlpha(70);
                iceHound.setEnabled(false);
                rocketballoon.getBackground().mutate().setAlpha(70);
                rocketballoon.setEnabled(false);
                supBowler.getBackground().mutate().setAlpha(70);
                supBowler.setEnabled(false);
                break;

            // Town hall 3 is the same as levels 1 and 2, except that sneakyGob is left out. At
            // this level sneakyGob keeps its tier-pass state.
            case 3:
                supBarb.getBackground().mutate().setAlpha(70);
                supBarb.setEnabled(false);
                supArch.getBackground().mutate().setAlpha(70);
                supArch.setEnabled(false);
                supGiant.getBackground().mutate().setAlpha(70);
                supGiant.setEnabled(false);
                supWB.getBackground().mutate().setAlpha(70);
                supWB.setEnabled(false);
                supWiz.getBackground().mutate().setAlpha(70);
                supWiz.setEnabled(false);
                infrnoDrag.getBackground().mutate().setAlpha(70);
                infrnoDrag.setEnabled(false);
                supMinion.getBackground().mutate().setAlpha(70);
                supMinion.setEnabled(false);
                supValk.getBackground().mutate().setAlpha(70);
                supValk.setEnabled(false);
                supWitch.getBackground().mutate().setAlpha(70);
                supWitch.setEnabled(false);
                supDragon.getBackground().mutate().setAlpha(70);
                supDragon.setEnabled(false);
                iceHound.getBackground().mutate().setAlpha(70);
                iceHound.setEnabled(false);
                rocketballoon.getBackground().mutate().setAlpha(70);
                rocketballoon.setEnabled(false);
                supBowler.getBackground().mutate().setAlpha(70);
                supBowler.setEnabled(false);
                break;
            // Town hall 4 leaves supBarb, supArch, sneakyGob and supWB to the tier pass, and
            // disables the other eleven of that set.
            case 4:
                supGiant.getBackground().mutate().setAlpha(70);
                supGiant.setEnabled(false);
                supWiz.getBackground().mutate().setAlpha(70);
                supWiz.setEnabled(false);
                infrnoDrag.getBackground().mutate().setAlpha(70);
                infrnoDrag.setEnabled(false);
                supMinion.getBackground().mutate().setAlpha(70);
                supMinion.setEnabled(false);
                supValk.getBackground().mutate().setAlpha(70);
                supValk.setEnabled(false);
                supWitch.getBackground().mutate().setAlpha(70);
                supWitch.setEnabled(false);
                supDragon.getBackground().mutate().setAlpha(70);
                supDragon.setEnabled(false);
                iceHound.getBackground().mutate().setAlpha(70);
                iceHound.setEnabled(false);
                rocketballoon.getBackground().mutate().setAlpha(70);
                rocketballoon.setEnabled(false);
                supBowler.getBackground().mutate().setAlpha(70);
                supBowler.setEnabled(false);
                // Without this break, a level-4 town hall would simply leave the switch. Adding a
                // case below this one needs the break kept, so level 4 does not fall through into
                // it.
                break;
    }
    }

}

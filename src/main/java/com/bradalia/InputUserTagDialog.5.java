package com.bradalia;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import com.bradalia.userTagmodel.MyTroopAdapter;

/**
 * Spell and machine buttons are enabled or dimmed from the remaining space held in AvailableSpells
 * and AvailableMachines; both check methods must run after those fields are set and after every
 * button field has been bound, or they throw NullPointerException.
 */
public class InputUserTagDialog extends AppCompatActivity implements MyTroopAdapter.onItemclickk {

    ProgressBar loadtrps;
    int AvailableSpells = 0;
    int AvailableMachines = 0;

    ///////////////////////Spell Buttons////////////////
    private Button light, rage, freeze, poison, haste, bat, healing, jump, earth, skeleton, invi, recall;
    /////////////////////////////////////////////////////

    //////////////////Machine Buttons///////////////////
    private Button wallwrckr, bttleblimp, stoneslammer, barracks, loglauncher, fireflinger, battledrill;
    /////////////////////////////////////////////////////

    // Dims and disables the spell buttons that the available spell space cannot hold
    private void checkAvailableSpells(){
        // Thresholds compare remaining spell space: at 2 or more every spell is allowed, at
        // exactly 1 only part of them, at 0 or below none.
        if (AvailableSpells >= 2){
            // mutate() gives this button its own drawable state, so changing alpha here does not
            // fade other views sharing the same background resource.
            light.getBackground().mutate().setAlpha(255);
            rage.getBackground().mutate().setAlpha(255);
            freeze.getBackground().mutate().setAlpha(255);
            poison.getBackground().mutate().setAlpha(255);
            haste.getBackground().mutate().setAlpha(255);
            bat.getBackground().mutate().setAlpha(255);
            healing.getBackground().mutate().setAlpha(255);
            jump.getBackground().mutate().setAlpha(255);
            earth.getBackground().mutate().setAlpha(255);
            skeleton.getBackground().mutate().setAlpha(255);
            invi.getBackground().mutate().setAlpha(255);
            recall.getBackground().mutate().setAlpha(255);
            light.setEnabled(true);
            rage.setEnabled(true);
            freeze.setEnabled(true);
            poison.setEnabled(true);
            haste.setEnabled(true);
            bat.setEnabled(true);
            healing.setEnabled(true);
            jump.setEnabled(true);
            earth.setEnabled(true);
            skeleton.setEnabled(true);
            invi.setEnabled(true);
            recall.setEnabled(true);
        }else if (AvailableSpells >= 1){
            // With 1 space left, healing, jump, rage and recall are turned off while the other
            // eight stay on; these four are treated as needing 2 spaces.
            healing.getBackground().mutate().setAlpha(70);
            jump.getBackground().mutate().setAlpha(70);
            rage.getBackground().mutate().setAlpha(70);
            recall.getBackground().mutate().setAlpha(70);
            healing.setEnabled(false);
            jump.setEnabled(false);
            rage.setEnabled(false);
            recall.setEnabled(false);
            // The 1-space branch must also restore the eight smaller spells to full alpha and
            // enabled, since a prior call at 0 space may have dimmed them.
            light.getBackground().mutate().setAlpha(255);
            freeze.getBackground().mutate().setAlpha(255);
            poison.getBackground().mutate().setAlpha(255);
            haste.getBackground().mutate().setAlpha(255);
            bat.getBackground().mutate().setAlpha(255);
            earth.getBackground().mutate().setAlpha(255);
            skeleton.getBackground().mutate().setAlpha(255);
            invi.getBackground().mutate().setAlpha(255);
            light.setEnabled(true);
            freeze.setEnabled(true);
            poison.setEnabled(true);
            haste.setEnabled(true);
            bat.setEnabled(true);
            earth.setEnabled(true);
            skeleton.setEnabled(true);
            invi.setEnabled(true);
        }else{
            // Alpha 70 of 255 (about 27 percent opacity) is the dimmed look paired with
            // setEnabled(false); 255 is fully opaque.
            light.getBackground().mutate().setAlpha(70);
            rage.getBackground().mutate().setAlpha(70);
            freeze.getBackground().mutate().setAlpha(70);
            poison.getBackground().mutate().setAlpha(70);
            haste.getBackground().mutate().setAlpha(70);
            bat.getBackground().mutate().setAlpha(70);
            healing.getBackground().mutate().setAlpha(70);
            jump.getBackground().mutate().setAlpha(70);
            earth.getBackground().mutate().setAlpha(70);
            skeleton.getBackground().mutate().setAlpha(70);
            invi.getBackground().mutate().setAlpha(70);
            recall.getBackground().mutate().setAlpha(70);
            light.setEnabled(false);
            rage.setEnabled(false);
            freeze.setEnabled(false);
            poison.setEnabled(false);
            haste.setEnabled(false);
            bat.setEnabled(false);
            healing.setEnabled(false);
            jump.setEnabled(false);
            earth.setEnabled(false);
            skeleton.setEnabled(false);
            invi.setEnabled(false);
            recall.setEnabled(false);
        }
        // The loading indicator is hidden only once the button states are settled, on every
        // branch.
        loadtrps.setVisibility(View.GONE);
    }

    // Enables the siege machine buttons only when enough space is available
    private void checkAvailableMachine(){
        // All seven machines share one threshold of 30, so they are either all allowed or all
        // blocked together; a value of 29 blocks them all.
        if (AvailableMachines >= 30){
            wallwrckr.getBackground().mutate().setAlpha(255);
            bttleblimp.getBackground().mutate().setAlpha(255);
            stoneslammer.getBackground().mutate().setAlpha(255);
            barracks.getBackground().mutate().setAlpha(255);
            loglauncher.getBackground().mutate().setAlpha(255);
            fireflinger.getBackground().mutate().setAlpha(255);
            battledrill.getBackground().mutate().setAlpha(255);
            wallwrckr.setEnabled(true);
            bttleblimp.setEnabled(true);
            stoneslammer.setEnabled(true);
            barracks.setEnabled(true);
            loglauncher.setEnabled(true);
            fireflinger.setEnabled(true);
            battledrill.setEnabled(true);
        } else {
            wallwrckr.getBackground().mutate().setAlpha(70);
            bttleblimp.getBackground().mutate().setAlpha(70);
            stoneslammer.getBackground().mutate().setAlpha(70);
            barracks.getBackground().mutate().setAlpha(70);
            loglauncher.getBackground().mutate().setAlpha(70);
            fireflinger.getBackground().mutate().setAlpha(70);
            battledrill.getBackground().mutate().setAlpha(70);
            wallwrckr.setEnabled(false);
            bttleblimp.setEnabled(false);
            stoneslammer.setEnabled(false);
            barracks.setEnabled(false);
            loglauncher.setEnabled(false);
            fireflinger.setEnabled(false);
            battledrill.setEnabled(false);
        }
        // Both check methods hide the same loadtrps indicator, so it disappears after whichever of
        // them runs first.
        loadtrps.setVisibility(View.GONE);
    }

    // Maps a unit name to "troop", "spell", "machine" or "" when unknown
    private String checktrooptype(String troopname){
        // Names must match exactly, case included; any name not listed, such as "hogrider", falls
        // to the default and yields the empty string.
        String troopType = "";
        // A null troopname throws NullPointerException here, since switch on a String calls
        // hashCode on it.
        switch (troopname){

            // The twelve spell names line up with the twelve spell buttons, though several labels
            // differ, for example "Invisible" for invi and "EarthQuake" for earth.
            case "Skeleton":
            case "Rage":
            case "Jump":
            case "Healing":
            case "Poison":
            case "Invisible":
            case "Recall":
            case "Lightning":
            case "EarthQuake":
            case "Haste":
            case "Bat":
            case "Freeze":
                troopType = "spell";
                break;

            case "Miner":
            case "HogRider":
            case "Valkyrie":
            case "Golem":
            case "Witch":
            case "Pekka":
            case "Bowler":
            case "Balloon":
            case "LavaHound":
            case "Minion":
            case "Dragon":
            case "RocketBalloon":
            case "BabyDragon":
            case "Yeti":
            case "Healer":
            case "IceGolem":
            case "DragonRider":
            case "ElectroDragon":
            case "InfDragon":
            case "Barbarian":
            case "Archer":
            case "Goblin":
            case "Wizard":
            case "Giant":
            case "SneakyGob":
            case "SupBarb":
            case "SupArch":
            case "SupGiant":
            case "SupWitch":
            case "IceHound":
            case "HeadHunter":
            case "SupMinion":
            case "SupDragon":
            case "WallBreaker":
            case "SuperWB":
            case "SupValk":
            case "ElectroTitan":
            case "SupWiz":
            case "SupBowler":
                troopType = "troop";
                break;

            // The seven machine names line up with the seven machine buttons checked in
            // checkAvailableMachine.
            case "WallWrecker":
            case "BattleBlimp":
            case "StoneSlammer":
            case "Barracks":
            case "LogLauncher":
            case "FireFlinger":
            case "BattleDrill":
                troopType = "machine";
                break;

            default:
                troopType = "";
                break;
        }
        return troopType;
    }

}

/*
 * Holds app-wide static data: three parallel arrays that describe each ringtone by a shared index,
 * plus a few mutable values. Index i in titles, images and ringtoneRes belongs to the same entry,
 * and MediaHelper reads all three by that index and builds file names from the title.
 * isPackageValid hands off to AdHelper.isPackageMatch.
 */
package utils;

import maruti.bhaktiringtones.R;

public class Constants {
    /**
     * Public, static and not final, so any code can reassign it at run time.
     */
    public static String prefName = "Pef_ABC";
    public static int selectedId;
    public static String currentName = "";
    public static String geographyCategory = "bhugol";
    public static String historyCategory = "itihas";

    /**
     * Relies on SplashActivity.onCreate having stored the package name, since AdHelper compares
     * against it.
     */
    public static boolean isPackageValid() {
        return AdHelper.isPackageMatch();
    }

    /**
     * 52 titles. Each is both the display name and the file name stem, so entry 0 is copied to
     * bhakti/Hari om namo.mp3. Changing a title renames its file, and shareMp3 and the setAs
     * methods no longer find copies saved under the old name. Keep to characters that file names
     * allow.
     */
    public static String titles[] = {"Hari om namo", "Om namah shivay", "Ganapati bapa",
            "Gyatri mantra", "Ram japo", "Taarif teri", "Swaminarayan", "Julelal",
            "Satguru", "Koun kahte he", "Flute", "Man mera mandir",
            "Sudama karib aa gaya", "Karagre vasate lakshmi", "Bhole bhandari",
            "Om gan ganpataye namo", "Waheguruji", "Prem se bolo jai matadi",
            "Hare Krishna", "Om namo Hanumante", "E malik tere bande hum",
            "Mahamrutyunjay Mantra", "Jai jai ram", "Om jai lakhshmimata",
            "Om gajanan namo", "Kanane manavo", "Ek onkara satnam",
            "Teri panah", "Raghupati raghav", "Ghar me padharo", "Radhe krishna ki",
            "Jai shiv omkara", "Jai raghunandan", "Sairam saishyam", "Ram naam",
            "Nazar tohe lag jayegi", "Shantakaram", "Shree hari mangalam", "Bhakti sangeet",
            "Shiv tandav", "Govind bolo hari gopal", "Shriman narayan", "Vakratund mahakay",
            "Radha kyu gori", "Duniya chale na", "Gurur brahma Gurur vishnu", "Ram gaadivala",
            "Esi subah na aaye", "Shree sai devay", "Ek tuhi bharosa", "He naam re",
            "Om sai"};

    /**
     * Cover image for each title, 52 entries in the same order. Drawables repeat; for example
     * kalash serves several titles. Inserting or removing an entry here without doing the same in
     * titles and ringtoneRes shifts every later pairing.
     */
    public static int images[] = {R.drawable.img_vishnu, R.drawable.img_shiv_parvati,
            R.drawable.img_ganeshaji, R.drawable.img_gayatrimata,
            R.drawable.img_ram, R.drawable.img_sai_baba, R.drawable.img_swaminarayan,
            R.drawable.img_jule_lal, R.drawable.img_satguru, R.drawable.img_krishna,
            R.drawable.kalash, R.drawable.img_shiv_parvati, R.drawable.img_krishna,
            R.drawable.img_karagre_vaste, R.drawable.img_shiv_parvati,
            R.drawable.img_ganeshaji, R.drawable.img_guru_nanak,
            R.drawable.img_img_durga_maa, R.drawable.img_krishna, R.drawable.img_hanumanji,
            R.drawable.kalash, R.drawable.img_shiv_parvati,
            R.drawable.img_ram, R.drawable.kalash, R.drawable.img_ganeshaji,
            R.drawable.img_krishna, R.drawable.img_guru_nanak,
            R.drawable.kalash, R.drawable.img_ram,
            R.drawable.img_ganeshaji, R.drawable.img_krishna, R.drawable.img_shiv_parvati,
            R.drawable.img_ram, R.drawable.img_sai_baba, R.drawable.img_ram,
            R.drawable.img_krishna, R.drawable.kalash, R.drawable.img_jalaram_bapa,
            R.drawable.kalash, R.drawable.img_shivaji, R.drawable.img_krishna,
            R.drawable.img_vishnu, R.drawable.img_ganeshaji, R.drawable.img_krishna,
            R.drawable.img_hanumanji, R.drawable.img_img_brahma_vishnu_mahesh,
            R.drawable.img_ram, R.drawable.img_shiv_parvati,
            R.drawable.img_sai_baba, R.drawable.kalash,
            R.drawable.img_img_durga_maa, R.drawable.img_sai_baba};


    /**
     * Audio for each title, again 52 entries. Index 13 pairs the title Karagre vasate lakshmi with
     * morning_shlok, so a resource name need not match its title. The trailing comma after the
     * last entry is legal Java and adds no element.
     */
    public static int ringtoneRes[] = {
            R.raw.hri_om_namo,
            R.raw.om_namah_shivay,
            R.raw.ganpatibapa,
            R.raw.gayatri_mantra,
            R.raw.raam_japo,
            R.raw.taarif_teri,
            R.raw.swaminarayan,
            R.raw.julelal,
            R.raw.satguru,
            R.raw.kon_kehte_he,
            R.raw.flute,
            R.raw.man_mera_mandir,
            R.raw.sudama_karib_aa_gaya,
            R.raw.morning_shlok,
            R.raw.bhole_bhandari,
            R.raw.om_gam_ganpataye,
            R.raw.waheguruji,
            R.raw.prem_se_bolo,
            R.raw.hare_krishna,
            R.raw.om_namo_hanumate,
            R.raw.e_malik_tere_bande,
            R.raw.mahamrutyujay_mantra,
            R.raw.jai_jai_raam,
            R.raw.om_jai_lakhshmimata,
            R.raw.om_gajanan_namo,
            R.raw.kanha_ne_manavo,
            R.raw.guru_nanak,
            R.raw.teri_panah,
            R.raw.raghupati_raghav,
            R.raw.ghar_me_padharo,
            R.raw.radhe_krishna_ki,
            R.raw.jai_shiv_omkara,
            R.raw.jai_raghunandan,
            R.raw.sairam_saishyam,
            R.raw.raam_naam,
            R.raw.nazar_tohe_lag_jayegi,
            R.raw.shantakaram,
            R.raw.shree_hari_mangalam,
            R.raw.bhakti_sangeet,
            R.raw.tandav,
            R.raw.govind_bolo,
            R.raw.shriman_narayan,
            R.raw.vakratund_mahakay,
            R.raw.radha_kyu_gori,
            R.raw.duniya_chale_na,
            R.raw.guru_brahma,
            R.raw.ram_gaadivala,
            R.raw.esi_subah_na_aaye,
            R.raw.shree_sai_devay,
            R.raw.ek_tu_hi_bharosa,
            R.raw.he_naam_re,
            R.raw.om_sai,
    };

}

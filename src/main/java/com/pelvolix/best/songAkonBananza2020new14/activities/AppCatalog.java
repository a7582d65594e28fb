/*
 * Builds the fixed list of other apps that the app's screens and tests read, each with a display
 * name, a package name and an image address. loadApps empties one shared static list and refills
 * it in a set order, so every call returns the same list object with the same nineteen entries. A
 * caller holding an earlier result sees that list refilled, not grown. Position matters: tests use
 * the first two entries and count matches among the names, so reordering or adding entries changes
 * what they expect.
 */
package com.pelvolix.best.songAkonBananza2020new14.activities;

import java.util.ArrayList;

public class AppCatalog {

    /**
     * Every caller shares this list through loadApps; being static, its contents outlive any one
     * screen and change only at the next loadApps call.
     */
    static ArrayList<AppEntry> apps = new ArrayList<>();
    public static int visibleCount = 5;


    /**
     * Clearing before adding keeps the size at nineteen however often this runs; without the
     * clear, two calls would leave thirty-eight entries and repeat every app in any list built
     * from it.
     */
    public static ArrayList<AppEntry> loadApps() {
        apps.clear();

        // Each entry takes the shown name, then the package name used to open its store page, then
        // the address of its icon. Two package names appear twice below, so a package name does
        // not pick out a single entry.
        apps.add(new AppEntry("زوامل عيسى الليث", "com.pelvolix.best.zoemlaysealthe2020new9", "https://lh3.googleusercontent.com/NPIB7GC8X9XZUIr0QPWAoFoFjAgct2ZBACbfcdPFgbFGx7nvAVr7nk0T-ljoFQpAJjg=s180-rw"));
        apps.add(new AppEntry("ريمكس اغاني عراقي 2019", "com.pelvolix.best.songrymks2020new10", "https://lh3.googleusercontent.com/OZhYWkxFriwP3y35XIUHcfxPTmSxtC06uUQNqH4OMpz_myIqnyOv-zcXLMQAMWBT7GQ4=s180-rw"));
        apps.add(new AppEntry("اقوى زوامل عيسى الليث الجديد NEW2019 ", "com.pelvolix.best.zoemlaysealthe2020new9", "https://lh3.googleusercontent.com/RMLUxxDfTCp9D-KpW3xRTQBzVPiLnEE3Jd7kD06T8-GQ-xBQf-1CjGababyke-hDo48=s180-rw"));
        apps.add(new AppEntry("30اغني ايمن امين 2019 ", "com.pelvolix.best.aymnamyn2020new10", "https://lh3.googleusercontent.com/ITHYm0pWQhtVOPlYomudxmJSU5_zMoDxCiKfRSXkH-CrnCCaExppqsODK6sD-Um78fo=s180-rw"));
        apps.add(new AppEntry("اغاني صلاح الاخفش", "com.pelvolix.best.salhalhfsh2020new10", "https://lh3.googleusercontent.com/YizZKGn913QkqsDVBZVLe4-xDbnvGriHvx4i8ZA1mCdBWrqm_x89-J4zPR22yANfsNU=s180-rw"));
        apps.add(new AppEntry("خالد عبدالرحمن", "com.pelvolix.best.kaldabdalrhmen2020new10", "https://lh3.googleusercontent.com/Xqn_PxNE8ijuIunBX0b60tLLTaKoLhRMnpwX1lwC9jnaAYndKJuHob55M1mWZS0Zmuoy=s180-rw"));
        apps.add(new AppEntry("بيسان اسماعيل", "com.pelvolix.best.bysenasmyl2020new10", "https://lh3.googleusercontent.com/5yrDjCVzw4DByYwxjPrnBrfo8Kvyh8A5yf1s3FKF1JKYmrzbDWXH59KZw_alPEOthQ=s180-rw"));
        apps.add(new AppEntry("نعيم الشيخ 2019", "com.pelvolix.best.nymalhuh2020new10", "https://lh3.googleusercontent.com/da8B4la1R72mGSOAJset4X0rqoHT9ZUGVPFTruQWsb9OcCLLh8k8uyJcvAFWFBeTmDk=s180-rw"));
        apps.add(new AppEntry("شيلات ودبكات بوبجي", "com.pelvolix.best.songhsylet2020new10", "https://lh3.googleusercontent.com/vtqY0afadJGxO-RknRZwMxaCmhKbRKVlaIe1u5SaHP_87mnxeUyuD04T4LF19rAR1Ko=s180-rw"));
        apps.add(new AppEntry("اغاني اصاله نصري كاملة 2019 ", "com.pelvolix.best.asalhnsrysong2020new10", "https://lh3.googleusercontent.com/IgzDgt5PhRq-f6SAP44UVnFAYAUSLzofRPNfExrSUGy-nTcSP70aG8y4vc9iuFVzGvE=s180-rw"));
        apps.add(new AppEntry("30حسين الديك ", "com.pelvolix.best.hesnaldyk2020new10", "https://lh3.googleusercontent.com/wVlztHI6cSQ_pXMpo-0TtmTqs3cwgcGZ-N3A8JR75Er8k9P3-9fQUQ0kBrxej8hOwlwC=s180-rw"));
        apps.add(new AppEntry("راغب علامة", "com.pelvolix.best.raebalemh2020new10", "https://lh3.googleusercontent.com/xhBr5e5_l2sw5deUlUmj7_NSOot4leObA62pojLVF7MSgusTUiVqKN4f6uu0jJ5BEg=s180-rw"));
        apps.add(new AppEntry("اغاني محمد منير 2019", "com.pelvolix.best.mohmedmner2020new10", "https://lh3.googleusercontent.com/hNYZsxLHBUP7MRP7fPl06Ci3C0A6viBk4ZfH1czbbKXh5CUwi9bQHHrFLJmrViMjkso=s180-rw"));
        apps.add(new AppEntry("اغاني ماريا قحطان كاملة 2019", "com.pelvolix.best.songmeryhkhten2020new10new10", "https://lh3.googleusercontent.com/Tq2VxfwYb05--CYqOGohCqBjAFaQhwSJ3koO4qpTbfTCdYKNEj_Xc96CpyPTpAqK7tNM=s180-rw"));
        apps.add(new AppEntry("اغاني صلاح الاخفش كاملة", "com.pelvolix.best.salhalhfsh2020new10", "https://lh3.googleusercontent.com/8jAcmSNns9mtA-zagUL-ETSobvA9UvM5wtb5sRxQrIPDzMMK4RoYtZPhXkT-pvmrw_Y=s180-rw"));
        apps.add(new AppEntry(" مصطفى حجاج اكثر الاغاني مشاهدة ", "com.pelvolix.best.mstfehgeg2020new10", "https://lh3.googleusercontent.com/OdTa1S1Ic_4Z9kMKLUY0qbBZZq7EMhC74HsUanKileJUoBsHPL71M1h9zMcLjAXV_w=s180-rw"));
        apps.add(new AppEntry("زوامل عيسى الليث الجيل الجديد ", "com.pelvolix.best.songaysalthe11new", "https://lh3.googleusercontent.com/WE-u9JrsBMb1yQRptf0ImhxZ9ZERbVB3-C27MNk2Yayv5WK3RVJI1AkY9kx0uBDP3Uw=s180-rw"));
        apps.add(new AppEntry("اغاني يحيى علاء كاكلة وجديد ", "com.pelvolix.best.yhyaali2020new10", "https://lh3.googleusercontent.com/IolTWSh7omboLyTihcNUSoBJ2b8NXGjYiArM8VqVJuDorJJbs8Zm18Vu0shyHv3yJ64=s180-rw"));
        apps.add(new AppEntry("خلفيات صدام حسين ", "com.andromo.dev849576.app970606", "https://lh3.googleusercontent.com/-5ICXgPAwPXTlAWTGmaUyrqha6B_gSPsiEBWwXX3qaLQrBUMz1rZiBZAypkmizRyjw=s180-rw"));
        // Returns the shared list itself, so a change one caller makes to it is seen by every
        // other holder until loadApps refills it.
        return apps;
    }

}

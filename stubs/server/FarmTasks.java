package server;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The stand-in's answers to the farm tasks' and the plot screen's requests (client sender
 * encode.TimerService, also named FarmController, PlotStore and PlotService). Every request is
 * three ints (build a fourth, the count). Each one changes Farm's model of the farm it names and
 * sends what changed (78 a plot, 79 an animal, 69 why nothing changed), then the reply that
 * releases the waiting task: 65 (b 0, s item used) or, for a harvest, 66 (b plot, s crop). An
 * item out of stock changes nothing, but is still answered 65: the client's count falls with it
 * and the task stops.
 */
final class FarmTasks {
    private FarmTasks() {
    }

    static boolean handle(Client c, byte type, DataInputStream in) throws IOException {
        if (type < Requests.USE_ITEM || type > Requests.SCHEDULE) {
            return false;
        }
        int owner = in.readInt();
        int target = in.readInt();
        int item = in.readInt();
        Farm farm = Farm.of(c, owner);
        switch (type) {
            case Requests.USE_ITEM:
                useItem(c, farm, target, item);
                break;
            case Requests.FERTILIZE:
                if (plot(farm, target) != null && farm.take(item)) {
                    // 111 raises growth by 40 percent, each later fertilizer by 10 more.
                    Farm.Plot p = farm.plots[target];
                    p.percent = Math.min(100, p.percent + 40 + 10 * (item - 111));
                    farm.sendPlot(c, target);
                }
                used(c, item);
                break;
            case Requests.HARVEST: {
                Farm.Plot p = plot(farm, target);
                int crop = -1;
                if (p != null && p.seed != -1 && p.minutes >= Farm.RIPE_HOURS[p.seed] * 60
                        && p.minutes <= (Farm.RIPE_HOURS[p.seed] + Farm.SPENT_HOURS[p.seed]) * 60) {
                    crop = Farm.cropItem(p.seed);
                    farm.add(crop, 1);
                    farm.plots[target] = new Farm.Plot();
                    farm.sendPlot(c, target);
                }
                Client.Reply r = c.reply(66);
                r.writeByte(target);
                r.writeShort(crop);
                r.send();
                break;
            }
            case Requests.BUY: {
                int i = animalById(farm, target);
                if (i != -1 && farm.take(item)) {
                    farm.animals[i].health = Math.min(100, farm.animals[i].health + 20);
                    farm.sendAnimal(c, i);
                }
                used(c, item);
                break;
            }
            case Requests.SET_SEED:
                if (item == -1) {
                    if (plot(farm, target) != null) {
                        farm.plots[target] = new Farm.Plot();
                        farm.sendPlot(c, target);
                    }
                } else {
                    sow(c, farm, target, item);
                }
                break;
            case Requests.PLANT: {
                int i = 0;
                while (i < farm.plots.length && farm.plots[i].seed != -1) {
                    i++;
                }
                sow(c, farm, i, target);
                break;
            }
            case Requests.BUILD:
                for (int i = in.readInt() - 1; i >= 0; i--) {
                    sow(c, farm, target + i, item);
                }
                break;
            case Requests.START_TIMER:
                sow(c, farm, target, item);
                break;
            case Requests.CANCEL_TIMER:
                if (plot(farm, target) != null) {
                    farm.plots[target] = new Farm.Plot();
                    farm.sendPlot(c, target);
                }
                break;
            case Requests.SCHEDULE:
                if (plot(farm, target) != null) {
                    // A scheduled plot's timer shows the active done label.
                    farm.plots[target].state = farm.plots[target].state == 0 ? 1 : 0;
                    farm.sendPlot(c, target);
                }
                break;
        }
        return true;
    }

    /**
     * Water (100), herbicide (123) and pesticide (124) on plot target; food (116-118) and medicine
     * (120 flu, 121 diarrhoea) on the animal with index target.
     */
    private static void useItem(Client c, Farm farm, int target, int item) throws IOException {
        boolean onPlot = item == 100 || item == 123 || item == 124;
        if (onPlot && plot(farm, target) != null && farm.take(item)) {
            Farm.Plot p = farm.plots[target];
            if (item == 100) {
                p.dry = false;
            } else if (item == 123) {
                p.weeds = false;
            } else {
                p.bugs = false;
            }
            farm.sendPlot(c, target);
        } else if (!onPlot && target >= 0 && target < farm.animals.length && farm.take(item)) {
            Farm.Animal animal = farm.animals[target];
            if (item == 120 || item == 121) {
                animal.sick[121 - item] = false;
            } else if (animal.hungry && Farm.FOOD_TYPES[animal.type - 1] == (item == 116 ? 54 : item == 117 ? 50 : 52)) {
                // The food is put in the animal's trough slot; the client shows the animal
                // walking to it and eating, and it is fed from then on.
                animal.slot = target;
            }
            farm.sendAnimal(c, target);
            if (animal.slot != -1) {
                animal.slot = -1;
                animal.hungry = false;
            }
        }
        used(c, item);
    }

    /** Sows seed on plot i if it is empty and a seed is in stock, else says why not. */
    private static void sow(Client c, Farm farm, int i, int seed) throws IOException {
        Farm.Plot p = plot(farm, i);
        String refused = p == null ? "Không còn ô trống" : p.seed != -1 ? "Ô đã có cây"
                : seed < 0 || seed >= Farm.CROPS.length ? "Không trồng được" : !farm.take(seed) ? "Hết hạt giống" : null;
        if (refused != null) {
            Client.Reply r = c.reply(69);
            r.writeUTF(refused);
            r.send();
            return;
        }
        p.seed = seed;
        p.dry = true;
        farm.sendPlot(c, i);
        used(c, seed);
    }

    private static Farm.Plot plot(Farm farm, int i) {
        return i >= 0 && i < farm.plots.length ? farm.plots[i] : null;
    }

    private static int animalById(Farm farm, int id) {
        for (int i = 0; i < farm.animals.length; i++) {
            if (farm.animals[i].id == id) {
                return i;
            }
        }
        return -1;
    }

    /** Type 65: one of item is gone from the stock; it also releases the task that sent it. */
    private static void used(Client c, int item) throws IOException {
        Client.Reply r = c.reply(65);
        r.writeByte(0);
        r.writeShort(item);
        r.send();
    }
}
